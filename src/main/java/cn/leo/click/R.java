package cn.leo.click;

public final class R {
    private R() {
    }

}
