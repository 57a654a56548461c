/*
 * Lists the group's members for management, each row showing an avatar, a nickname and a delete
 * button that opens a kick confirmation. setMembers supplies the list and the group id used by the
 * kick request. KickMemberListener, KickConfirmListener and KickMemberCallback then read this
 * adapter's context, groupId and members, and remove the kicked row by position.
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
import com.valvidex.travel.network.bean.GroupMembersBean.MembersBean;
import com.valvidex.travel.view.RoundedImageView;

import java.util.List;

public class GroupMemberListAdapter extends BaseAdapter {
    final Context context;
    String groupId;
    private final LayoutInflater inflater;
    /**
     * Held by reference, so a removal after a kick also changes the list that was passed to
     * setMembers.
     */
    List<MembersBean> members;

    /**
     * Cached in each row view's tag so recycled views skip the findViewById lookups.
     */
    public final class MemberViewHolder {
        RoundedImageView header;
        TextView nameView;
        ImageView deleteButton;
    }

    public GroupMemberListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setMembers is called the list is null, and the adapter shows no rows.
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
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = this.inflater.inflate(R.layout.group_members_item, null);
            holder.header = (RoundedImageView) convertView.findViewById(R.id.member_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.member_name);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete_member);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        MembersBean member = this.members.get(position);
        ImageLoader.loadImage(holder.header, member.getAvatar(), R.drawable.head_default, 0);
        holder.nameView.setText(member.getNickname());
        holder.deleteButton.setVisibility(View.VISIBLE);
        // A new listener is made on every bind, tying the button to this row's member and
        // position.
        holder.deleteButton.setOnClickListener(new KickMemberListener(this, member, position));
        return convertView;
    }

    public void setMembers(List<MembersBean> members, String groupId) {
        this.members = members;
        this.groupId = groupId;
        // The redraw picks up both the new list and the new group id.
        notifyDataSetChanged();
    }
}
