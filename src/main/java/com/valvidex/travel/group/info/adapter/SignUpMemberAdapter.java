/*
 * Lists a group's signed-up members with an avatar and a name, and in delete mode shows a delete
 * button on each row. toggleDeleteMode switches the mode and redraws. A tap then flows through
 * SignUpDeleteListener, ConfirmDeleteListener and DeleteMemberCallback, which read this adapter's
 * context, groupId and members and remove the row by position.
 */
package com.valvidex.travel.group.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.SignUpMemberBean;
import com.valvidex.travel.view.RoundedImageView;

import java.util.List;

public class SignUpMemberAdapter extends BaseAdapter {
    final Context context;
    /**
     * Starts false, so rows show no delete button until toggleDeleteMode is called.
     */
    boolean deleteMode;
    String groupId;
    private final LayoutInflater inflater;
    /**
     * The list given to the constructor is kept as is, so a removal after a deletion also shows in
     * the caller's list.
     */
    final List<SignUpMemberBean> members;

    public final class SignUpViewHolder {
        RoundedImageView header;
        TextView nameView;
        ImageView deleteButton;
    }

    public SignUpMemberAdapter(Context context, List<SignUpMemberBean> members, String groupId) {
        this.deleteMode = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.members = members;
        this.groupId = groupId;
    }

    public void toggleDeleteMode() {
        this.deleteMode = !this.deleteMode;
        // The redraw makes every visible row pick up the new button visibility.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return this.members == null ? 0 : this.members.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignUpViewHolder holder;
        if (convertView == null) {
            holder = new SignUpViewHolder();
            convertView = this.inflater.inflate(R.layout.check_in_members_item, null);
            holder.header = (RoundedImageView) convertView.findViewById(R.id.member_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.member_name);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete_member);
            convertView.setTag(holder);
        } else {
            holder = (SignUpViewHolder) convertView.getTag();
        }
        SignUpMemberBean member = this.members.get(position);
        ImageLoader.loadImage(holder.header, member.getAvatar(), 0);
        if (member.getId_name() != null) {
            holder.nameView.setText(member.getId_name());
        }
        // The listener is only attached while delete mode is on.
        if (this.deleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Each bind makes a fresh listener carrying this row's member and position.
            holder.deleteButton.setOnClickListener(new SignUpDeleteListener(this, member, position));
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
