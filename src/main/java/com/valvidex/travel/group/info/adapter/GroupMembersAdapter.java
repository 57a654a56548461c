/*
 * Builds the group's member grid from a members response: the admin first, then each member, then
 * an invite entry, and a kick entry only when the signed-in user is the admin. Member rows show an
 * avatar and a name. The invite entry requests a share link through InviteMemberListener, and the
 * kick entry opens the member manager through ManageMembersListener. The share dialog is created
 * once with the adapter and reused by InviteShareCallback.
 */
package com.valvidex.travel.group.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.network.bean.GroupMembersBean.MembersBean;
import com.valvidex.travel.view.RoundedImageView;
import com.valvidex.travel.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersAdapter extends BaseAdapter {
    final Context context;
    private final LayoutInflater inflater;
    final Group group;
    /**
     * These are the rows actually shown; members and admin keep the raw parts of the response.
     */
    private List<GroupRow> items = new ArrayList<>();
    private List<MembersBean> members;
    private GroupMembersBean.AdminBean admin;
    /**
     * Made once in the constructor, so every invite tap shows the same dialog.
     */
    ShareDialog shareDialog;

    public final class GroupRowHolder {
        RoundedImageView header;
        TextView nameView;
    }

    /**
     * One grid cell, flattened from the admin, a member or one of the two action entries.
     */
    private class GroupRow {
        private String avatar;
        private String name;
        // 0 = member, 1 = invite entry, 2 = kick entry
        private int type;

        public GroupRow(String name, String avatar, int type) {
            this.name = name;
            this.avatar = avatar;
            this.type = type;
        }

        public String getName() {
            return this.name;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public int getType() {
            return this.type;
        }
    }

    public GroupMembersAdapter(Context context, Group group) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.group = group;
        this.shareDialog = new ShareDialog(context);
    }

    @Override
    public int getCount() {
        // items starts as an empty list, so the grid shows nothing until loadMembers runs.
        return this.items == null ? 0 : this.items.size();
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
        GroupRowHolder holder;
        if (convertView == null) {
            holder = new GroupRowHolder();
            convertView = this.inflater.inflate(R.layout.group_members_item, null);
            holder.header = (RoundedImageView) convertView.findViewById(R.id.member_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.member_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupRowHolder) convertView.getTag();
        }
        // position indexes items, whose order is fixed by loadMembers.
        GroupRow row = this.items.get(position);
        // Rows are recycled: the invite and kick entries show no name, and members' headers take
        // no taps.
        holder.nameView.setText("");
        if (row.getType() == 0) {
            ImageLoader.loadImage(holder.header, row.getAvatar(), R.drawable.head_default, 0);
            holder.nameView.setText(row.getName());
            holder.header.setOnClickListener(null);
        } else if (row.getType() == 1) {
            // Action entries show a fixed icon instead of a loaded avatar.
            holder.header.setImageResource(R.drawable.ic_member_add);
            holder.header.setOnClickListener(new InviteMemberListener(this));
        } else if (row.getType() == 2) {
            holder.header.setImageResource(R.drawable.ic_member_kick);
            holder.header.setOnClickListener(new ManageMembersListener(this));
        }
        return convertView;
    }

    public void loadMembers(GroupMembersBean groupDetail) {
        // Admin and members must be non-null here, or the nickname lookup and the loop throw.
        this.admin = groupDetail.getAdmin();
        this.members = groupDetail.getMembers();
        // For an admin and three members, items becomes the admin, three members, the invite entry
        // and, for the admin user, the kick entry: six rows.
        this.items.add(new GroupRow(this.admin.getNickname(), this.admin.getAvatar(), 0));
        for (MembersBean member : this.members) {
            this.items.add(new GroupRow(member.getNickname(), member.getAvatar(), 0));
        }
        // The invite entry is added for every user, whether admin or not.
        this.items.add(new GroupRow("邀请用户", "", 1));
        // only the group admin gets the kick entry
        if (this.admin.getIm_id().equals(App.getInstance().getUserManager().getUserInfo().getIm_id())) {
            this.items.add(new GroupRow("踢出用户", "", 2));
        }
        // The grid redraws once, after all rows have been added.
        notifyDataSetChanged();
    }
}
