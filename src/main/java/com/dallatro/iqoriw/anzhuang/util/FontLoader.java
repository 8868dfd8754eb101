/*
 * Loads bundled content from the app's assets. Each .ttf file becomes a Typefacemomdel, and two
 * text files become lists of their non-blank lines. A read failure is printed, and the method
 * returns whatever it collected before the failure, possibly an empty list.
 */
package com.dallatro.iqoriw.anzhuang.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.dallatro.iqoriw.anzhuang.App;
import com.dallatro.iqoriw.anzhuang.entity.Typefacemomdel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class FontLoader {

    /**
     * The .ttf files at the root of the assets, in name order.
     */
    public static ArrayList<Typefacemomdel> getTypefaces(AssetManager assets) {
        ArrayList<Typefacemomdel> fonts = new ArrayList<>();
        try {
            // Only the assets root is listed. The match is case-sensitive, so .ttf files in
            // subfolders and names ending in .TTF are skipped.
            for (String file : assets.list("")) {
                if (file.endsWith(".ttf")) {
                    // The display name drops the four-character extension, so Kai.ttf becomes Kai,
                    // while dname keeps Kai.ttf for opening the asset later.
                    fonts.add(new Typefacemomdel(file.substring(0, file.length() - 4), file,
                            Typeface.createFromAsset(assets, file)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    public static ArrayList<String> getFace() {
        return readLines("faces.txt");
    }

    public static ArrayList<String> getSymbol() {
        return readLines("symbols.txt");
    }

    private static ArrayList<String> readLines(String asset) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open(asset), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank and whitespace-only lines are dropped, but the lines that are kept are
                // stored untrimmed.
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
