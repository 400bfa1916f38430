package app.analytics;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.ActivityRunnable;

/**
 * 로딩 다이얼로그를 표시하고 닫는 클래스
 */
public final class DialogHelper {

    /**
     * 로딩 다이얼로그를 표시하는 함수
     * @param iCtx 다이얼로그를 표시할 Context
     * @param iMillisecond 0보다 크면 이 시간(ms) 후에 지연 작업을 예약한다
     */
    static public Dialog showLoadingDialog(final Context iCtx, final long iMillisecond) {
        Dialog rDialog = null;
        //전체 다이얼로그 layout을 획득
        LayoutInflater inflater = LayoutInflater.from(iCtx);
        // The inner view is taken from a layout inflated with no parent, so the WRAP_CONTENT
        // params below set its size.
        LinearLayout layout = (LinearLayout) inflater.inflate(2131558439, null).findViewById(2131362409);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //다이얼로그 스타일 지정
        rDialog = new Dialog(iCtx, 2132083838);
        rDialog.setCancelable(true); //back키로 취소할 수 있다
        rDialog.setCanceledOnTouchOutside(false); //밖을 눌러도 닫히지 않는다
        rDialog.setContentView(layout, p);
        rDialog.show();
        // With zero or a negative delay, no follow-up task is scheduled.
        if (iMillisecond > 0) {
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one, such as the UI thread.
            Handler act = new Handler();
            act.postDelayed(new ActivityRunnable(rDialog, 5), iMillisecond);
        }
        return rDialog;
    }

    /**
     * Calling this with null or with an already dismissed dialog does nothing.
     */
    static public void dismissDialog(Dialog p_dialog)
    {
        if (p_dialog != null) {
            if (p_dialog.isShowing()) {
                p_dialog.dismiss();
            }
        }
    }

}
