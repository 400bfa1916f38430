/*
 * One adapter serves three lists, picked by which constructor was used: Wi-Fi entries, quality
 * entries, or, with neither, the account_status string array. Count and binding both check
 * wifiList first, then qualityList, then fall back to the array. For the array, the chosen row is
 * the one equal to LiveDeliverySettingFragment.accountStatus. Each row shows a name, an icon only
 * when chosen, and a divider on every row but the last. Taps go to ActionClickListener2 in mode 7
 * with the holder.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageRowBinding;
import app.solvirix.ui.LiveDeliveryListTarget;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.DeliveryQualityBean;
import com.zennolor.jp.lumixlab.bean.DeliveryWifiBean;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

import java.util.List;

public final class WifiQualityAdapter extends RecyclerView.Adapter {

   public List wifiList;

   public List qualityList;

   public LiveDeliveryListTarget binding;

   public WifiQualityAdapter(List<DeliveryWifiBean> deliveryWifiBeans) {
       this.wifiList = deliveryWifiBeans;
   }

   public WifiQualityAdapter(List<DeliveryQualityBean> deliveryQualityBeans, int listType) {
       this.qualityList = deliveryQualityBeans;
   }

   public WifiQualityAdapter() {
   }

   @Override
   public int getItemCount() {
       List wifis = this.wifiList;
       if (wifis != null) {
           return wifis.size();
       }
       List qualities = this.qualityList;
       if (qualities != null) {
           return qualities.size();
       }
       // The fallback count reads the string array again from the application context on each
       // call.
       return LlcApplication.getContext().getResources().getStringArray(R.array.account_status).length;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
       String name;
       boolean chosen;
       TextImageViewHolder textImageViewHolder = (TextImageViewHolder) itemViewHolder;
       List wifis = this.wifiList;
       if (wifis != null) {
           name = ((DeliveryWifiBean) wifis.get(position)).getName();
           chosen = ((DeliveryWifiBean) wifis.get(position)).isChosen();
       } else {
           List qualities = this.qualityList;
           if (qualities != null) {
               name = ((DeliveryQualityBean) qualities.get(position)).getQuality();
               chosen = ((DeliveryQualityBean) qualities.get(position)).isChosen();
           } else {
               name = LlcApplication.getContext().getResources().getStringArray(R.array.account_status)[position];
               LiveData accountStatus = LiveDeliverySettingFragment.accountStatus;
               // No row is chosen while the LiveData holds null. Example: a value of 2 marks the
               // third string.
               chosen = accountStatus.getValue() != null && position == ((Integer) accountStatus.getValue()).intValue();
           }
       }
       textImageViewHolder.labelView.setText(name);
       // 0 and 8 are View.VISIBLE and View.GONE, so an unchosen icon takes no space.
       int visibility = chosen ? 0 : 8;
       textImageViewHolder.iconView.setVisibility(visibility);
       View divider = textImageViewHolder.divider;
       // The divider is made visible first because a recycled holder may still have it hidden from
       // when it was the last row.
       divider.setVisibility(0);
       if (position == this.getItemCount() - 1) {
           divider.setVisibility(8);
       }
       ActionClickListener2 clickListener = new ActionClickListener2(7, this, textImageViewHolder);
       textImageViewHolder.itemView.setOnClickListener(clickListener);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
       LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
       ImageRowBinding imageRowBinding = ImageRowBinding.inflate(layoutInflater, viewGroup);
       return new TextImageViewHolder(imageRowBinding);
   }
}
