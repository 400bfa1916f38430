package app.analytics;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;

import app.accessibility.ViewCommand;
import app.binding.FragmentLiveDeliverySettingBinding;
import app.event.EventAction;
import app.tasks.DebounceTask;
import app.util.StringUtils;
import app.view.ViewRegistry;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import setupItemListeners.ItemListener;
import setupItemListeners.MediaItemDefaults;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A single adapter for several callback interfaces. mode chooses the accept branch, and position
 * is reused as a state, an index or a field selector.
 */
public final class CallbackAdapter implements Consumer, ViewCommand, EventAction
{
    public final int mode;

    public final Object payload;

    public final int position;

    public CallbackAdapter( Object receiver, int position, int mode )
    {
        this.mode = mode;
        this.payload = receiver;
        this.position = position;
    }

    @Override
    public boolean perform( View view )
    {
        SideSheetBehavior behavior = ( SideSheetBehavior ) this.payload;
        int state = this.position;
        // States 1 and 2 are rejected here. Any other value is applied.
        if ( state != 1 && state != 2 )
        {
            Reference reference = behavior.o;
            if ( reference != null && reference.get() != null )
            {
                View relativeView = ( View ) behavior.o.get();
                DebounceTask debounceTask = new DebounceTask( behavior, state, 9 );
                ViewParent viewParent = relativeView.getParent();

                // While the parent is mid-layout and the view is attached, the change is posted to
                // run after layout. In every other case it runs at once.
                if ( viewParent != null && viewParent.isLayoutRequested() )
                {

                   WeakHashMap associatedViewMap = ViewRegistry.viewMap;

                    if ( relativeView.isAttachedToWindow() )
                    {
                        relativeView.post( debounceTask );
                        return true;
                    }
                }
                debounceTask.run();
            }
            else
            {
                // With no live view reference, the state is passed straight to the behavior.
                behavior.s( state );
            }
            return true;
        }
        else
        {
            throw new IllegalArgumentException( StringUtils.concat( new StringBuilder( "STATE_" ),
                    state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally." ) );
        }
    }

    @Override
    public void accept( Object bitmap )
    {
        // isCurrentItem is true only when position equals holder.currentIndex.
        boolean isCurrentItem = true;
        switch( this.mode )
        {
            case 0 ->
            {
                BatchListManager holder = (BatchListManager) this.payload;
                int position = this.position;
                Bitmap result = (Bitmap) bitmap;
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
                // The size is read after prepareRemoval. If position equals it, position points
                // past the end, so displayMode steps back one. For example, position 4 with a new
                // size of 4.
                int previousSize = activity.imagePaths.size();
                if( this.position == previousSize )
                {
                     activity.displayMode--;
                }
                activity.handleSelectionClick();
            }

            // Handles mode 1 and every mode other than 0 and 2.
            default ->
            {
                Boolean result = (Boolean) bitmap;
                CommunityDownloadFragment fragment = (CommunityDownloadFragment) this.payload;
                fragment.clearSelection();
                int previousSize = fragment.mList.size();

                if( this.position == previousSize )
                {
                     fragment.mToolPosition--;
                }
                fragment.refreshThumbnails();
            }
        }
    }

    public void onTextEntered( String text )
    {
        LiveDeliverySettingFragment fragment = (LiveDeliverySettingFragment) this.payload;

        int position = this.position;
        // Position 2 stores the stream key and starts delivery. It skips updateSubmitButton.
        if( position == 2 )
        {
            fragment.streamKey = text;
            fragment.startDelivery();
        }
        else
        {
            androidx.lifecycle.MutableLiveData titleStatus = LiveDeliverySettingFragment.titleStatus;
            // Positions 0 and 1 only fill the input and the saved field. Positions 3 and 4 also
            // write the text to the data store under their keys. Any other position only refreshes
            // the submit button.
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

    @Override
    public void invoke( Object item )
    {
        ( ( ItemListener ) item ).onItemChanged( ( MediaItemDefaults ) this.payload, this.position );
    }
}
