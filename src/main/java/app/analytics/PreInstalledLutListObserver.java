/*
 * Receives a count from a Single and seeds the pre-installed LUT list only when that count is zero
 * or less. It reads the bundled "pre_installed_lut_list.json" asset and parses it into a
 * PreInstalledLutBean array. The items are collected into a list through an ItemCollector and
 * handed to AppUtilManager.flushBatched. Errors while reading or parsing are swallowed.
 */
package app.analytics;

import android.content.res.AssetManager;

import app.dispatch2.ItemCollector;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.PreInstalledLutBean;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

public final class PreInstalledLutListObserver implements SingleObserver {
    public Disposable disposable;

    public PreInstalledLutListObserver() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onSuccess(Object obj) {
        Integer num = (Integer) obj;
        this.disposable.dispose();
        // A positive count skips seeding, so the list is loaded only when the count shows no
        // entries.
        if (num.intValue() <= 0) {
            try {
                AssetManager assets = LlcApplication.getContext().getAssets();
                StringBuilder sb = new StringBuilder();
                Scanner scanner = new Scanner(assets.open("pre_installed_lut_list.json"), StandardCharsets.UTF_8.displayName());
                while (scanner.hasNextLine()) {
                    // nextLine drops line breaks and the lines are joined with nothing between
                    // them, which JSON tolerates because breaks are only whitespace there.
                    sb.append(scanner.nextLine());
                }
                // An empty asset skips parsing and flushing altogether.
                if (sb.length() > 0) {
                    // Each listed LUT becomes a LutInfoEntity before the batch insert.
                    ArrayList luts = new ArrayList();
                    Arrays.asList(new Gson().fromJson(sb.toString(), PreInstalledLutBean[].class)).forEach(new ItemCollector(1, luts));
                    AppUtilManager.flushBatched(luts);
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // On error only the subscription is dropped; nothing is seeded.
        this.disposable.dispose();
    }
}
