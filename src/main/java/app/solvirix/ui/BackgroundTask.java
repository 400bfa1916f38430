/*
 * Runs one of three fragment jobs chosen by mode. Mode 0 moves the download progress bar toward
 * the selected item's share of the list, mode 1 starts downloading the selected LUT as a zip into
 * the LUT temp path, and any other value dismisses the fragment. Mode 0 blocks its thread with 500
 * ms sleeps, so it is meant to run off the UI thread while it posts DebounceTask updates back to
 * the UI thread.
 */
package app.solvirix.ui;

import app.analytics.ImageHelper;
import app.analytics.ScopeLocks;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import app.tasks.DebounceTask;

public final class BackgroundTask implements Runnable {
    public final int mode;  // 1. 모드 구분값
    public final CommunityDownloadFragment2 fragment;  // 2. Fragment 객체

    public BackgroundTask(CommunityDownloadFragment2 fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:  // 진행률 애니메이션
                final int finalCount = fragment.lutList.size();
                // Each list item owns an equal slice of 0–100, and the target is 90% through the
                // selected item's slice. With 4 items and selectedIndex 1, the ratio is 25, the
                // target is (int)(25×1.9)=47 and the step is max(1,(int)2.5)=2. Progress therefore
                // climbs by 2 every 500 ms until it reaches 47 or cancelled is set.
                final float pointRatio = 100f / (float) finalCount;
                final int finalPointValue = (int) (pointRatio * (fragment.selectedIndex + 0.9f));
                final int addNum = Math.max(1, (int) (pointRatio / 10f));
                while (fragment.completedCount < finalPointValue && !fragment.cancelled) {
                    fragment.completedCount += addNum;
                    // The bar is only updated while the fragment is visible and not being removed,
                    // but completedCount still advances either way.
                    if (!fragment.isRemoving() && fragment.isVisible()) {
                        fragment.binding.progressBar.setProgress(fragment.completedCount);
                    }
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new DebounceTask(fragment, finalCount, 6));
                    }
                    // An interrupt only cuts the current sleep short; the loop keeps going until
                    // it reaches the target or is cancelled.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // 무시
                    }
                }
                break;

            case 1:  // 다운로드 시작
                CommunityLutsTopBean.LutsBean lut = (CommunityLutsTopBean.LutsBean) fragment.lutList.get(fragment.selectedIndex);
                CommunityDownloadPostBean downloadPostBean = new CommunityDownloadPostBean();
                downloadPostBean.setCode(lut.getCode());

                lut.getTitle();
                synchronized (ScopeLocks.class) {
                }

                ImageHelper.getInstance();
                String outputFileName = lut.getTitle() + ".zip";
                fragment.downloader.download(ImageHelper.getLutTempPath(), outputFileName, downloadPostBean, fragment);
                break;

            default:
                fragment.dismiss();
                break;
        }
    }
}
