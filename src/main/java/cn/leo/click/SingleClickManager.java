/*
 * Holds the package-visible default click interval of 500, which a public static setter
 * overwrites. The private constructor prevents instances.
 */
package cn.leo.click;

/**
 * 防快速点击管理器。
 */
public class SingleClickManager {
    // 字段为包内可见，只限本包使用。
    static int clickInterval = 500;

    private SingleClickManager() {
    }

    /**
     * 设置全局的时间间隔
     *
     * @param clickInterval 设置全局的时间间隔
     */
    public static void setClickInterval(int clickInterval) {
        SingleClickManager.clickInterval = clickInterval;
    }
}
