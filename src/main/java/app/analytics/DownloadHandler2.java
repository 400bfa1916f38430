/*
 * Turns download status messages into UI and storage steps for a sequence of LUT files. Each
 * message carries a CommunityDownloadInfoBean. The dialog's selectedIndex counts the files handled
 * so far. After a success or failure, the handler either starts the next download on a new thread
 * or, after the last file, flags the owner and dismisses the dialog 500 ms later. Codes 0 to 2
 * cast the host to ConnectionEventAdapter without a check.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.binding.ProgressItemBinding;
import app.solvirix.ui.CommunityDownloadFragment2;
import app.solvirix.ui.ConnectionEventAdapter;
import app.solvirix.ui.ControllerHolder;
import app.solvirix.ui.DeferredCallRunnable;
import app.solvirix.ui.DismissRunnable;
import app.solvirix.ui.LutCommunityFragment;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.io.File;
import java.util.ArrayList;

public final class DownloadHandler2 extends Handler
{
    public final DownloadHost host;

    /**
     * The looper decides which thread handleMessage runs on; DownloadHost passes the main looper,
     * so the view calls below happen on the UI thread.
     */
    public DownloadHandler2( DownloadHost host, Looper looper )
    {
        super( looper );

        this.host = host;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        DownloadHost host = this.host;
        CommunityDownloadInfoBean info = ( CommunityDownloadInfoBean ) msg.obj;
        int what = msg.what;
        CommunityLutsTopBean.LutsBean matchedLut = null;

        // 0: file finished, 1: progress, 2: failure, 3: nothing, anything else: stop
        if ( what == 0 )
        {
            String fileName = info.getFileName();
            // The title is the file name up to its last dot, e.g. "warm.zip" gives "warm"; a name
            // with no dot makes substring throw StringIndexOutOfBoundsException.
            String title = fileName.substring( 0, fileName.lastIndexOf( "." ) );
            File file = info.getFile();
            ConnectionEventAdapter listener = ( ConnectionEventAdapter ) host;
            if ( !listener.fragment.isRemoving() && listener.fragment.isVisible() )
            {
                CommunityDownloadFragment2 dialog = listener.fragment;
                dialog.selectedIndex++;
                ControllerHolder holder = dialog.bindingHelper;
                String absolutePath = file.getAbsolutePath();
                LutCommunityFragment fragment = holder.owner;
                File lutDir = new File( fragment.context.getFilesDir(), "lut_33" );
                // The LUT is unpacked only when the lut_33 directory exists or can be created;
                // otherwise the file is still counted as done. The match is the first tempList
                // entry with an equal title, or null if none matches.
                if ( lutDir.exists() || lutDir.mkdirs() )
                {
                    for ( CommunityLutsTopBean.LutsBean lut : ( ArrayList<CommunityLutsTopBean.LutsBean> ) fragment.tempList )
                    {
                        if ( lut.getTitle().equals( title ) )
                        {
                            matchedLut = lut;
                            break;
                        }
                    }
                    LutCommunityFragment.downloadAndUnzipLut( fragment, absolutePath, lutDir, matchedLut );
                }
                int size = listener.fragment.lutList.size();
                CommunityDownloadFragment2 current = listener.fragment;
                if ( current.selectedIndex >= size )
                {
                    current.updateProgress( 100, size, size );
                    listener.fragment.bindingHelper.owner.downloadStarted = true;
                    ( ( ProgressItemBinding ) listener.fragment.binding ).progressBar.postDelayed( new DismissRunnable( listener ), 500L );
                }
                else
                {
                    new Thread( new DeferredCallRunnable( listener, 0 ) ).start();
                }
            }
        }
        else if ( what == 1 )
        {
            int progress = info.getProgress();
            ConnectionEventAdapter listener = ( ConnectionEventAdapter ) host;
            if ( !listener.fragment.isRemoving() && listener.fragment.isVisible() )
            {
                // Each file owns 100 / size percent, computed in int, so lutList must not be
                // empty. For example, with 4 files the step is 25, and at selectedIndex 1 a report
                // of 50 gives 25 + 50 / 4 = 37.
                float step = 100 / listener.fragment.lutList.size();
                CommunityDownloadFragment2 dialog = listener.fragment;
                int base = ( int ) ( dialog.selectedIndex * step );
                int overall = progress / dialog.lutList.size() + base;
                CommunityDownloadFragment2 current = listener.fragment;
                // The bar only moves once a file passes 90 percent of its slice. In the example
                // the threshold is (int)(1.9 * 25) = 47, so 37 is dropped, and only reports of 88
                // or more get through.
                if ( overall >= ( int ) ( ( current.selectedIndex + 0.9F ) * step ) )
                {
                    current.downloadInfo.setProgress( overall );
                    ( ( ProgressItemBinding ) listener.fragment.binding ).progressBar.setProgress( overall );
                }
            }
        }
        else if ( what == 2 )
        {
            ConnectionEventAdapter listener = ( ConnectionEventAdapter ) host;
            ControllerHolder holder = listener.fragment.bindingHelper;
            LutCommunityFragment fragment = holder.owner;
            // A failure is reported without the visibility check used by codes 0 and 1, and it
            // still advances selectedIndex, so one bad file does not stop the rest.
            fragment.onDownloadFailed( fragment.context.getString( 2132017369 ) );
            CommunityDownloadFragment2 dialog = listener.fragment;
            if ( ++dialog.selectedIndex >= dialog.lutList.size() )
            {
                listener.fragment.bindingHelper.owner.downloadStarted = true;
                // Here the dismissal is posted on this handler rather than on the progress bar
                // view.
                postDelayed( new DismissRunnable( listener ), 500L );
            }
            else
            {
                new Thread( new DeferredCallRunnable( listener, 1 ) ).start();
            }
        }
        else if ( what != 3 )
        {
            // For handlers built by DownloadHost, host.handler is this same handler, so this drops
            // every pending message and callback on it, including a queued dismissal.
            Handler handler = host.handler;
            if ( handler != null )
            {
                handler.removeCallbacksAndMessages( null );
            }
        }
    }
}
