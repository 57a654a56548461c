/*
 * Feeds the member grid of the group info screen from one GroupMembersBean. Position 0 always
 * shows the admin. bindData puts an empty placeholder at the head of the member list, so the
 * list's size equals the cell count and later positions index the members directly.
 */
package com.valvidex.travel.group.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.view.RoundedImageView;

import java.util.List;

/**
 * @Description 群成员列表适配器
 */
public class GroupMembersAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    //管理员
    private GroupMembersBean.AdminBean admin;
    //成员信息
    private List<GroupMembersBean.MembersBean> members;


    public GroupMembersAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // With no data the count is 0, with only an admin it is 1, and otherwise it is the member
        // list size including the placeholder, e.g. 4 members plus the placeholder gives 5 cells.
        return (members == null && admin == null) ? 0 : (members==null) ? 1 : members.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        if (view == null)
        {
            holder = new ViewHolder();
            // A cell is inflated only when no recycled view is passed in; the holder kept in the
            // tag spares findViewById calls when a cell is reused.
            view = inflater.inflate(R.layout.group_members_item, null);
            holder.avatar = (RoundedImageView) view.findViewById(R.id.member_header);
            holder.name = (TextView) view.findViewById(R.id.member_name);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }
        if (i == 0)
        {
            //显示群主信息
            ImageLoader.loadImage(holder.avatar, admin.getAvatar(), R.drawable.head_default, 0);
            holder.name.setText(admin.getNickname());
        } else
        {
            // Position i maps straight to members.get(i), because index 0 holds the placeholder,
            // which is never drawn.
            GroupMembersBean.MembersBean member = members.get(i);
            //显示群成员信息
            ImageLoader.loadImage(holder.avatar, member.getAvatar(), R.drawable.head_default, 0);
            holder.name.setText(member.getNickname());
        }
        return view;
    }

    /**
     * @Description 群成员信息
     */

    public final class ViewHolder
    {
        //头像
        RoundedImageView avatar;
        //名字
        TextView name;
    }

    public void bindData(GroupMembersBean bean)
    {
        this.admin = bean.getAdmin();
        this.members = bean.getMembers();
        //位置0留给群主
        this.members.add(0, new GroupMembersBean.MembersBean());
        notifyDataSetChanged();
    }
}
