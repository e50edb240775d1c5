/*
 * Lists push messages, one text row each, and keeps a second copy of the full list set by
 * setOriginalItems. Tapping a row sends an in-app local broadcast on the push message action. The
 * broadcast carries a delete request with that row's position, and the adapter leaves the actual
 * removal to whoever receives it.
 */
package com.cyvetro.zgtgps.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.gcm.QuickstartPreferences;
import com.cyvetro.zgtgps.models.pushhandler.PushMessageItem;

import java.util.ArrayList;
import java.util.List;

public class PushMessageAdapter extends BaseAdapter<PushMessageItem, PushMessageAdapter.PushMessageHolder> {

    public PushMessageAdapter(Context context) {
        super(context);
        this.context = context;        ///底下用来发送广播使用
    }

    /**
     * Stays as last set through setOriginalItems, while the displayed list can be changed
     * separately through the base setters.
     */
    private final List<PushMessageItem> originalItems = new ArrayList<PushMessageItem>();

    public void setOriginalItems(List<PushMessageItem> source) {
        this.originalItems.clear();

        if(source != null) {
            this.originalItems.addAll(source);
        }

        // setDataList copies the same entries into the displayed list, treats null as empty and
        // notifies the list view.
        super.setDataList(source);
    }

    @Override
    protected PushMessageHolder onCreateViewHolder(ViewGroup parent) {
        return new PushMessageHolder(layoutInflater.inflate(R.layout.pushmessage_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(PushMessageHolder holder, int position) {
        PushMessageItem item = getItem(position);
        holder.messagecontent.setText(item.getMessage());

        // The position is stored on the view and read back in onClick, so a tap reports the row
        // this view was last bound to.
        holder.messagecontentview.setTag(Integer.valueOf(position));
        holder.messagecontentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedRow = (Integer)v.getTag();
                Log.v("mytest", "you selected row:" + selectedRow);

                Bundle data = new Bundle(2);
                // Type 1 together with the text marks the broadcast as a delete request for the
                // row given below.
                data.putInt("messagetype", 1);
                data.putString("message", "删除记录");
                data.putInt("position", selectedRow);               ///从0计数

                Intent intent = new Intent(QuickstartPreferences.PUSH_MESSAGE_RECEIVED);
                intent.putExtra("pushmessageinfo", data);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public static final class PushMessageHolder extends ViewHolder {
        @InjectView(R.id.messagecontent)
        TextView messagecontent;
        @InjectView(R.id.messagecontentview)
        ViewGroup messagecontentview;

        PushMessageHolder(View convertView) {
            super(convertView);
        }
    }

    private Context context;
}
