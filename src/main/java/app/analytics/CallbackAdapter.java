/*
 * Routes several kinds of callback through one class, with the branch chosen by two ints fixed at
 * construction. The Rx accept switches on mode, while perform, onTextEntered and invoke act on
 * position. Each branch casts the payload to the type it needs, so an adapter must be built with a
 * payload that matches its mode or position, or the call throws ClassCastException.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.binding.FragmentLiveDeliverySettingBinding;
import player.ExoPlayerImpl.ListenerEvent;
import player.PlayerListener;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;


import media.MediaItemDefaults;
import io.reactivex.rxjava3.functions.Consumer;

public final class CallbackAdapter implements Consumer, AccessibilityViewCommand, ListenerEvent
{
    public final int mode;

    public final Object payload;

    public final int position;

    /**
     * The argument order is receiver, position, mode, which differs from the field order; swapping
     * the two ints silently selects a different branch.
     */
    public CallbackAdapter( Object receiver, int position, int mode )
    {
        this.mode = mode;
        this.payload = receiver;
        this.position = position;
    }

    /**
     * Positions 1 and 2 are rejected with IllegalArgumentException, whose message names DRAGGING
     * for 1 and SETTLING for 2; every other position returns true.
     */
    @Override
    public boolean perform( View view, AccessibilityViewCommand.CommandArguments arguments )
    {
        int state = this.position;
        if ( state != 1 && state != 2 )
        {
            // The side sheet whose state this set is not in the served material library (1.4.0),
            // and nothing in the app builds this command.
            return true;
        }
        else
        {
            throw new IllegalArgumentException( StringUtils.concat( new StringBuilder( "STATE_" ),
                    state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally." ) );
        }
    }

    /**
     * Mode 0 expects a Bitmap. Every other mode expects a Boolean whose value is never read. Mode
     * 2 drives a CommunityImageActivity, and all remaining modes, including 1 and negatives, drive
     * a CommunityDownloadFragment.
     */
    @Override
    public void accept( Object bitmap )
    {
        boolean isCurrentItem = true;
        switch( this.mode )
        {
            case 0 ->
            {
                BatchListManager holder = (BatchListManager) this.payload;
                int position = this.position;
                Bitmap result = (Bitmap) bitmap;
                // The item counts as current only when its position equals holder.currentIndex at
                // delivery time; for example, position 3 with currentIndex 3 passes true, and
                // position 4 passes false.
                if( position != holder.currentIndex )
                {
                    isCurrentItem = false;
                }
                holder.listener.onImageLoaded( position, result, isCurrentItem );
            }

            case 2 ->
            {
                Boolean result = (Boolean) bitmap;
                int position1 = CommunityImageActivity.DEFAULT_INDEX;
                CommunityImageActivity activity = (CommunityImageActivity) this.payload;
                activity.clearSelection();
                int previousSize = activity.imagePaths.size();
                // The size is read after clearSelection; when position equals it (e.g. 5 with five
                // paths), displayMode drops by one before handleSelectionClick runs.
                if( this.position == previousSize )
                {
                     activity.displayMode--;
                }
                activity.handleSelectionClick();
            }

            default ->
            {
                Boolean result = (Boolean) bitmap;
                CommunityDownloadFragment fragment = (CommunityDownloadFragment) this.payload;
                fragment.clearSelection();
                int previousSize = fragment.mList.size();

                // This applies the same rule as mode 2 to the fragment: a position equal to
                // mList.size() lowers mToolPosition by one before the thumbnails refresh.
                if( this.position == previousSize )
                {
                     fragment.mToolPosition--;
                }
                fragment.refreshThumbnails();
            }
        }
    }

    /**
     * Position 2 stores the stream key and starts delivery, and it skips the submit button
     * refresh. Positions 0 and 1 set the title or description input and its saved copy. Positions
     * 3 and 4 also persist the text under a fixed preference key. Any other position only
     * refreshes the submit button.
     */
    public void onTextEntered( String text )
    {
        LiveDeliverySettingFragment fragment = (LiveDeliverySettingFragment) this.payload;

        int position = this.position;
        if( position == 2 )
        {
            fragment.streamKey = text;
            fragment.startDelivery();
        }
        else
        {
            androidx.lifecycle.MutableLiveData titleStatus = LiveDeliverySettingFragment.titleStatus;
            if( position == 0 )
            {
                ( ( FragmentLiveDeliverySettingBinding ) fragment.binding ).titleInput.setText( text );
                fragment.savedTitle = text;
            }
            else if( position == 1 )
            {
                ( ( FragmentLiveDeliverySettingBinding ) fragment.binding ).descriptionInput.setText( text );
                fragment.savedDescription = text;
            }
            else if( position == 3 )
            {
                ( ( FragmentLiveDeliverySettingBinding ) fragment.binding ).titleInput.setText( text );
                fragment.title = text;
                PreferenceStore.getInstance();
                PreferenceStore.putValue( text, "DATA_STORE_LIVE_YOUTUBE_SETTING_TITLE_KEY" );
            }
            else if( position == 4 )
            {
                ( ( FragmentLiveDeliverySettingBinding ) fragment.binding ).descriptionInput.setText( text );
                fragment.description = text;
                PreferenceStore.getInstance();
                PreferenceStore.putValue( text, "DATA_STORE_LIVE_YOUTUBE_SETTING_DESCRIPTION_KEY" );
            }
            fragment.updateSubmitButton();
        }
    }

    /**
     * Passes the payload, cast to MediaItemDefaults, and the stored position to the listener's
     * onItemChanged.
     */
    @Override
    public void invoke( PlayerListener item )
    {
        item.onItemChanged( ( MediaItemDefaults ) this.payload, this.position );
    }
}
