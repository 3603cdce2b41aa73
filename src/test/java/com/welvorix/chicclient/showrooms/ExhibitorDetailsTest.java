/*
 * Robolectric test of the exhibitor details screen, reached the way a user reaches it: from a show
 * area's exhibitor list, with a logged-in user. It checks every field, tag, need, logo and product
 * that the server sends. It then collects and uncollects the exhibitor and its first product
 * twice, reopening the screen after each round to read back the server's state, and finally opens
 * a product's picture preview. The helpers come from ShowRoomTest, and setUp clears the static
 * state that would carry over from earlier tests.
 */
package com.welvorix.chicclient.showrooms;

import static com.welvorix.chicclient.AppHost.await;
import static com.welvorix.chicclient.showrooms.ShowRoomTest.heartOn;
import static com.welvorix.chicclient.showrooms.ShowRoomTest.nextStarted;
import static com.welvorix.chicclient.showrooms.ShowRoomTest.rv;
import static com.welvorix.chicclient.showrooms.ShowRoomTest.setStatic;
import static com.welvorix.chicclient.showrooms.ShowRoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.showrooms.activitys.ExhibitorsDetailsActivity;
import com.welvorix.chicclient.showrooms.activitys.ShowRoomListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class ExhibitorDetailsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.javaMemoryFresco();
        // Clears the dialog singleton and the double-tap timestamp. With lastClickTime at 0, the
        // first taps are not taken for a double tap.
        setStatic(DialogUtils.class, "instance", null);
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void detailsShowTheExhibitorCollectItAndItsProductsAndPreviewThem() throws Exception {
        AppHost.logIn();
        // The list is started for the show area with id "1".
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShowRoomListActivity.class)
                .putExtra("showareaid", "1"));
        RecyclerView exhibitors = rv(list);
        await(() -> exhibitors.getChildCount() == 2);
        AppHost.click(exhibitors.getChildAt(0));
        // The details intent is kept, so the screen can be reopened with the same extras later.
        Intent open = nextStarted();
        Activity d = details(open);
        assertEquals("杭州云锦服饰有限公司", text(d, R.id.tv_exhibitorDetails_company_name));
        assertEquals("中国-浙江", text(d, R.id.tv_exhibitorDetails_country));
        assertEquals("一号馆 A01", text(d, R.id.tv_exhibitorDetails_content));
        assertEquals("云锦", text(d, R.id.tv_exhibitorDetails_brand_name));
        assertTrue(text(d, R.id.tv_exhibitorDetails_introduce_content).startsWith("杭州云锦服饰有限公司（云锦）创立于1998年"));
        assertEquals("浙江时尚产业园1号", text(d, R.id.tv_exhibitorDetails_contact_address));
        assertEquals("0571-88000001", text(d, R.id.tv_exhibitorDetails_contact_phoneNo));
        assertEquals("contact201@example.com", text(d, R.id.tv_exhibitorDetails_contact_email));
        ViewGroup tags = d.findViewById(R.id.fl_exhibitorDetails_class_tagList);
        List<String> tagTexts = new ArrayList<>();
        // Each tag is a view whose text is read by id from inside the tag.
        for (int i = 0; i < tags.getChildCount(); i++) tagTexts.add(text(tags.getChildAt(i), R.id.tv_item_need_class_tagView));
        assertEquals(List.of("连衣裙", "外套"), tagTexts);
        RecyclerView needs = d.findViewById(R.id.rv_exhibitorsDetails_needClassList);
        assertEquals(List.of("寻找华东区代理商", "线上渠道合作"), texts(needs, R.id.tv_item_need_class_name));
        SimpleDraweeView logo = d.findViewById(R.id.siv_exhibitorsDetails_logo);
        // The logo is checked by comparing its image request with a controller built for the
        // expected URL, which is the API base from HostRunner plus the path.
        assertTrue(logo.getController().isSameImageRequest(Fresco.newDraweeControllerBuilder()
                .setUri(System.getProperty(HostRunner.API_BASE) + "/uploadfile/logo/logo201_200x200.png").build()));
        RecyclerView products = d.findViewById(R.id.rv_exhibitorsDetails_list);
        // The titles are sorted first, so only which products are shown matters, not their order
        // in the grid.
        assertEquals(List.of("真丝印花连衣裙", "羊毛双面呢大衣"), ShowRoomTest.sorted(texts(products, R.id.tv_productList_title)));

        // Collect, then uncollect, the exhibitor and its first product; a reopened screen shows the server's state.
        for (int round = 0; round < 2; round++) {
            // A copy of d for the lambdas, because d itself is reassigned further down in the
            // loop.
            Activity screen = d;
            RecyclerView grid = d.findViewById(R.id.rv_exhibitorsDetails_list);
            // The state is read before the tap, since it decides both which way the icon must flip
            // and which toast is expected.
            boolean exhibitor = d.findViewById(R.id.iv_exhibitorDetails_collect).isSelected();
            AppHost.click(d.findViewById(R.id.iv_exhibitorDetails_collect));
            await(() -> screen.findViewById(R.id.iv_exhibitorDetails_collect).isSelected() != exhibitor);
            assertEquals(exhibitor ? "已取消收藏" : "收藏成功", ShadowToast.getTextOfLatestToast());
            // The first product's heart is handled the same way, through heartOn on grid position
            // 0.
            boolean product = heartOn(grid);
            AppHost.click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_productList_collect));
            await(() -> heartOn(grid) != product);
            assertEquals(product ? "已取消收藏" : "收藏成功", ShadowToast.getTextOfLatestToast());
            // Reopening with the same intent loads the state from the server. The first round
            // flips both items and the second flips them back, so the test ends where it started.
            d = details(open);
            assertEquals(!exhibitor, d.findViewById(R.id.iv_exhibitorDetails_collect).isSelected());
            assertEquals(!product, heartOn(d.findViewById(R.id.rv_exhibitorsDetails_list)));
        }

        // Tapping the second product opens the picture library's external preview instead of
        // another app screen.
        AppHost.click(((RecyclerView) d.findViewById(R.id.rv_exhibitorsDetails_list)).findViewHolderForAdapterPosition(1).itemView);
        Intent preview = nextStarted();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        PhotoView picture = AppHost.start(preview).findViewById(R.id.preview_image);
        // Starting the preview intent loads the picture, and the drawable shows it arrived.
        assertTrue(AppHost.idleUntil(() -> picture.getDrawable() != null, 10000)); //through the app's image engine
        // No assert follows, so this tap only has to run without throwing.
        AppHost.click(d.findViewById(R.id.btn_details_online));
    }

    /** Opens the details screen with the list's intent and waits for its answers. */
    static Activity details(Intent open) throws Exception {
        // Fails at once if the intent leads anywhere other than the exhibitor details screen.
        Activity d = AppHost.start(open);
        assertTrue(d instanceof ExhibitorsDetailsActivity);
        RecyclerView products = d.findViewById(R.id.rv_exhibitorsDetails_list);
        // Both the product grid and the company name come from separate answers, so both must have
        // arrived.
        await(() -> products.getChildCount() > 0 && !text(d, R.id.tv_exhibitorDetails_company_name).isEmpty());
        return d;
    }

    static String text(Object parent, int id) {
        // parent can be an Activity or a View. Anything else is treated as a View, and the id must
        // name a TextView.
        TextView v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((android.view.View) parent).findViewById(id);
        return v.getText().toString();
    }
}
