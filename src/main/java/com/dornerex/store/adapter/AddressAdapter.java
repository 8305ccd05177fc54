/*
 * Binds a list of addresses into the rows of a ManagerAddrActivity list, reusing each inflated row
 * through a view holder. Each bind fills in the receiver, phone, ID card and full address text,
 * and shows or hides the default marker. It also attaches fresh click listeners that carry the row
 * position back to the activity: set default, edit, delete, and, only when showEdit is set,
 * selecting the whole row. Those listener classes read the package-visible activity and addresses
 * fields directly, so both must match the list the rows were bound from.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.activity.personal.ManagerAddrActivity;
import com.dornerex.store.model.AddressInfo;

import java.util.List;

/**
 * 地址适配器
 */
public class AddressAdapter extends BaseAdapter
{
    /**
     * Cast from the constructor's context, so passing any other Context fails with a
     * ClassCastException at construction.
     */
    final ManagerAddrActivity activity;
    /**
     * The row listeners read this list at click time, so after setAddresses a position refers to
     * the new list.
     */
    List<AddressInfo> addresses;
    
    private View.OnClickListener clickListener;
    /**
     * When true, tapping a whole row hands that address back to the activity.
     */
    private boolean showEdit;
    
    public AddressAdapter(Context context, List<AddressInfo> list, View.OnClickListener clickListener, boolean showEdit)
    {
        this.activity = (ManagerAddrActivity) context;
        this.clickListener = clickListener;
        this.addresses = list;
        this.showEdit = showEdit;
    }
    
    /**
     * Swaps the backing list and asks the list view to rebind every visible row.
     */
    public void setAddresses(List<AddressInfo> addresses)
    {
        this.addresses = addresses;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        // Null and empty lists both report zero rows, so an adapter built before data arrives
        // shows nothing.
        return ((this.addresses != null) && (this.addresses.size() != 0)) ? this.addresses.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.addresses.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views; a recycled row takes the holder
        // stored in its tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(this.activity, R.layout.item_lv_aty_manager_address, null);
            // 将每个控件初始化
            holder.address = ((TextView) convertView.findViewById(R.id.tv_receiver_address));
            holder.name = ((TextView) convertView.findViewById(R.id.tv_receiver_name));
            holder.telphone = ((TextView) convertView.findViewById(R.id.tv_receiver_telphone));
            holder.idCard = ((TextView) convertView.findViewById(R.id.tv_IDcard));
            holder.editContainer = ((LinearLayout) convertView.findViewById(R.id.lv_go_edit_manager_address_aty));
            holder.setDefaultView = ((TextView) convertView.findViewById(R.id.tv_setdefault_address));
            holder.defaultFlag = ((ImageView) convertView.findViewById(R.id.iv_default_flag));
            holder.modifyView = (TextView) convertView.findViewById(R.id.tv_modify_address);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete_address);
            holder.addressAll = (LinearLayout) convertView.findViewById(R.id.ll_address_all);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.telphone.setText(this.addresses.get(position).getTelphone());
        holder.name.setText(this.addresses.get(position).getName());
        holder.idCard.setText(this.addresses.get(position).getCardid());
        // The parts are joined with no separators, in the order province, city, county, then
        // street address.
        holder.address.setText(
                this.addresses.get(position).getProvince() +
                        this.addresses.get(position).getCity() +
                        this.addresses.get(position).getCounty() +
                        this.addresses.get(position).getAddress()
        );
        // A type of "1" marks the default address: it shows the flag and hides the set-default
        // button, and any other value does the reverse.
        if (("1".equals(this.addresses.get(position).getType())))
        {
            holder.setDefaultView.setVisibility(View.GONE);
            holder.defaultFlag.setVisibility(View.VISIBLE);
            
        }
        else
        {
            holder.setDefaultView.setVisibility(View.VISIBLE);
            holder.defaultFlag.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind, so a recycled row acts on its current position
        // rather than the one it was first created for.
        holder.setDefaultView.setOnClickListener(new SetDefaultClickListener(this, position));
        
        holder.modifyView.setOnClickListener(new EditAddressClickListener(this, position));
        
        holder.deleteView.setOnClickListener(new DeleteAddressClickListener(this, position));
        // With showEdit false, no row listener is set here.
        if (this.showEdit)
        {
            holder.addressAll.setOnClickListener(new AddressSelectListener(this, position));
        }
        
        return convertView;
    }
    
    // 定义内部类减少findViewByid次数
    private class ViewHolder
    {
        public TextView address;
        public TextView telphone;
        public TextView name;
        public TextView idCard;
        public LinearLayout editContainer;
        public TextView setDefaultView;
        public ImageView defaultFlag;
        public TextView modifyView;
        public TextView deleteView;
        public TextView extraView;
        public LinearLayout addressAll;
    }
}
