package com.dallatro.iqoriw.anzhuang.util;

import com.dallatro.iqoriw.anzhuang.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The avatar pictures of each category, shipped under assets/head/.
 */
public class ThisUtils {

    public static ArrayList<String> queryqinglu() {
        return query("qinglu");
    }

    public static ArrayList<String> querynan() {
        return query("nan");
    }

    public static ArrayList<String> querynv() {
        return query("nv");
    }

    public static ArrayList<String> querygx() {
        return query("gx");
    }

    public static ArrayList<String> querymx() {
        return query("mx");
    }

    public static ArrayList<String> querydm() {
        return query("dm");
    }

    public static ArrayList<String> queryyx() {
        return query("yx");
    }

    public static ArrayList<String> querywm() {
        return query("wm");
    }

    public static ArrayList<String> queryfj() {
        return query("fj");
    }

    public static ArrayList<String> queryxqx() {
        return query("xqx");
    }

    private static ArrayList<String> query(String category) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] files = App.getContext().getAssets().list("head/" + category);
            // The sort compares strings, so the order is the same on every run, but 10.jpg comes
            // before 2.jpg.
            Arrays.sort(files);
            for (String file : files) {
                paths.add("file:///android_asset/head/" + category + "/" + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }
}
