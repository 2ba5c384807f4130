/*
 * Binds the activity_reward_point layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the layout and hands its root to bind. bind looks up twenty-five child views in
 * a fixed order, goes on only while each is found, and passes them all with the root to the
 * private constructor. The constructor keeps eight: currentPointValue, pointCalendarView,
 * pointContinueDays, pointMonth, pointRegular, the point list and task RecyclerViews, and the task
 * card. The rest are checked for presence only. A missing view stops everything with a
 * NullPointerException that names it, so no partially filled binding is returned.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RewardPointBinding implements ViewBinding {
    /**
     * Holds current_point_value. Its sibling current_point_title is the first lookup in bind but
     * is not kept.
     */
    public final TextView currentPointValue;
    /**
     * This is the CalendarView from com.haibin.calendarview, not android.widget.CalendarView. The
     * import decides which class the lookup result is cast to.
     */
    public final CalendarView pointCalendarView;
    /**
     * pointContinueDays and pointMonth are TextViews separate from the calendar. This class sets
     * no text on them.
     */
    public final TextView pointContinueDays;
    public final TextView pointMonth;
    public final TextView pointRegular;
    /**
     * The SmartRefreshLayout looked up right after this list is not kept, so code that needs the
     * refresh layout must find it itself.
     */
    public final RecyclerView rewardPointListRecycleView;
    /**
     * This is distinct from rewardPointCommodityRecycleView and rewardPointUserinfoMenuRecyleView.
     * bind checks both of those and then discards them.
     */
    public final RecyclerView rewardPointTaskRecycleView;
    /**
     * Its title text, reward_point_userinfo_task_title, is the last lookup in bind and is not
     * stored.
     */
    public final CardView rewardPointUserinfoTask;

    /**
     * Arguments are positional and many share a type, so swapping two TextView or RecyclerView
     * arguments still compiles but wires a field to the wrong view. The order must match the call
     * in bind exactly.
     */
    private RewardPointBinding(
            ConstraintLayout rootView,
            TextView currentPointTitle,
            TextView currentPointValue,
            ImageView imageView,
            ImageView imageView2,
            CalendarView pointCalendarView,
            TextView pointContinueDays,
            TextView pointMonth,
            TextView pointRegular,
            CardView rewardPointCalendar,
            CardView rewardPointCalendarContent,
            LinearLayout rewardPointCalendarTitle,
            RecyclerView rewardPointCommodityRecycleView,
            RelativeLayout rewardPointList,
            RecyclerView rewardPointListRecycleView,
            SmartRefreshLayout rewardPointListSmartRefreshLayout,
            TextView rewardPointListTitle,
            RecyclerView rewardPointTaskRecycleView,
            RelativeLayout rewardPointUserinfo,
            RelativeLayout rewardPointUserinfoActivity,
            CardView rewardPointUserinfoCommodity,
            TextView rewardPointUserinfoCommodityTitle,
            CardView rewardPointUserinfoMenu,
            RecyclerView rewardPointUserinfoMenuRecyleView,
            CardView rewardPointUserinfoTask,
            TextView rewardPointUserinfoTaskTitle
    ) {
        // The first argument is the view bind received, cast to ConstraintLayout.
        this.rootView = rootView;
        // Field and parameter names are the same here, so the this prefix is required. A bare
        // currentPointValue on the left would refer to the parameter.
        this.currentPointValue = currentPointValue;
        this.pointCalendarView = pointCalendarView;
        this.pointContinueDays = pointContinueDays;
        this.pointMonth = pointMonth;
        this.pointRegular = pointRegular;
        // The point list sits between the commodity list and the task list in bind's call, so an
        // off-by-one there binds the wrong list.
        this.rewardPointListRecycleView = rewardPointListRecycleView;
        this.rewardPointTaskRecycleView = rewardPointTaskRecycleView;
        // reward_point_userinfo_task is the last CardView argument. The other four CardViews are not
        // kept.
        this.rewardPointUserinfoTask = rewardPointUserinfoTask;
    }

    /**
     * Declared after the constructor, but being final it is assigned exactly once there, before
     * getRoot can read it.
     */
    private final ConstraintLayout rootView;

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * findViewById is generic, so a view of another class at one of these IDs still compiles. It
     * then fails with ClassCastException at the assignment, not with the NullPointerException
     * below. Lookups run in the listed order, and the first null ends the chain.
     */
    public static RewardPointBinding bind(View view) {
        // Left unassigned here. Every path to the throw passes at least one assignment, so
        // definite assignment holds.
        int viewId;
        viewId = R.id.current_point_title;
        TextView currentPointTitle = view.findViewById(viewId);
        if (currentPointTitle != null) {
            viewId = R.id.current_point_value;
            TextView currentPointValue = view.findViewById(viewId);
            if (currentPointValue != null) {
                // imageView and imageView2 are checked only for presence. Neither is kept.
                viewId = R.id.imageView;
                ImageView imageView = view.findViewById(viewId);
                if (imageView != null) {
                    viewId = R.id.imageView2;
                    ImageView imageView2 = view.findViewById(viewId);
                    if (imageView2 != null) {
                        // point_calendar_view must resolve to the imported com.haibin
                        // CalendarView. An android.widget.CalendarView at this ID would throw
                        // ClassCastException on this line.
                        viewId = R.id.point_calendar_view;
                        CalendarView pointCalendarView = view.findViewById(viewId);
                        if (pointCalendarView != null) {
                            viewId = R.id.point_continue_days;
                            TextView pointContinueDays = view.findViewById(viewId);
                            if (pointContinueDays != null) {
                                viewId = R.id.point_month;
                                TextView pointMonth = view.findViewById(viewId);
                                if (pointMonth != null) {
                                    viewId = R.id.point_regular;
                                    TextView pointRegular = view.findViewById(viewId);
                                    if (pointRegular != null) {
                                        // The three calendar container views are verified here and
                                        // over the next two lookups: reward_point_calendar, its
                                        // content card and its title row. None of them is kept.
                                        viewId = R.id.reward_point_calendar;
                                        CardView rewardPointCalendar = view.findViewById(viewId);
                                        if (rewardPointCalendar != null) {
                                            viewId = R.id.reward_point_calendar_content;
                                            CardView rewardPointCalendarContent = view.findViewById(viewId);
                                            if (rewardPointCalendarContent != null) {
                                                viewId = R.id.reward_point_calendar_title;
                                                LinearLayout rewardPointCalendarTitle = view.findViewById(viewId);
                                                if (rewardPointCalendarTitle != null) {
                                                    // The commodity list must exist but is discarded
                                                    // after this check.
                                                    viewId = R.id.reward_point_commodity_recycle_view;
                                                    RecyclerView rewardPointCommodityRecycleView = view.findViewById(viewId);
                                                    if (rewardPointCommodityRecycleView != null) {
                                                        // reward_point_list is a RelativeLayout that is only
                                                        // checked. The RecyclerView looked up next is the
                                                        // one the binding stores.
                                                        viewId = R.id.reward_point_list;
                                                        RelativeLayout rewardPointList = view.findViewById(viewId);
                                                        if (rewardPointList != null) {
                                                            viewId = R.id.reward_point_list_recycle_view;
                                                            RecyclerView rewardPointListRecycleView = view.findViewById(viewId);
                                                            if (rewardPointListRecycleView != null) {
                                                                viewId = R.id.reward_point_list_smart_refresh_layout;
                                                                // The refresh layout comes from the scwang
                                                                // SmartRefreshLayout library. It must be present
                                                                // even though no field keeps it.
                                                                SmartRefreshLayout rewardPointListSmartRefreshLayout = view.findViewById(viewId);
                                                                if (rewardPointListSmartRefreshLayout != null) {
                                                                    viewId = R.id.reward_point_list_title;
                                                                    // reward_point_list_title is required but dropped.
                                                                    // Together with the other title texts, this makes
                                                                    // the layout's TextView count larger than the four
                                                                    // TextView fields suggest.
                                                                    TextView rewardPointListTitle = view.findViewById(viewId);
                                                                    if (rewardPointListTitle != null) {
                                                                        viewId = R.id.reward_point_task_recycle_view;
                                                                        RecyclerView rewardPointTaskRecycleView = view.findViewById(viewId);
                                                                        if (rewardPointTaskRecycleView != null) {
                                                                            // The userinfo group is checked in this order:
                                                                            // userinfo, activity, commodity and its title, menu
                                                                            // and its RecyclerView, task and its title. Of
                                                                            // these, only reward_point_userinfo_task ends up in
                                                                            // a field.
                                                                            viewId = R.id.reward_point_userinfo;
                                                                            RelativeLayout rewardPointUserinfo = view.findViewById(viewId);
                                                                            if (rewardPointUserinfo != null) {
                                                                                viewId = R.id.reward_point_userinfo_activity;
                                                                                RelativeLayout rewardPointUserinfoActivity = view.findViewById(viewId);
                                                                                if (rewardPointUserinfoActivity != null) {
                                                                                    viewId = R.id.reward_point_userinfo_commodity;
                                                                                    CardView rewardPointUserinfoCommodity = view.findViewById(viewId);
                                                                                    if (rewardPointUserinfoCommodity != null) {
                                                                                        viewId = R.id.reward_point_userinfo_commodity_title;
                                                                                        TextView rewardPointUserinfoCommodityTitle = view.findViewById(viewId);
                                                                                        if (rewardPointUserinfoCommodityTitle != null) {
                                                                                            viewId = R.id.reward_point_userinfo_menu;
                                                                                            CardView rewardPointUserinfoMenu = view.findViewById(viewId);
                                                                                            if (rewardPointUserinfoMenu != null) {
                                                                                                // The resource ID is spelled
                                                                                                // reward_point_userinfo_menu_recyleView. The R.id
                                                                                                // field must match that spelling exactly for this to
                                                                                                // compile.
                                                                                                viewId = R.id.reward_point_userinfo_menu_recyleView;
                                                                                                RecyclerView rewardPointUserinfoMenuRecyleView = view.findViewById(viewId);
                                                                                                if (rewardPointUserinfoMenuRecyleView != null) {
                                                                                                    viewId = R.id.reward_point_userinfo_task;
                                                                                                    CardView rewardPointUserinfoTask = view.findViewById(viewId);
                                                                                                    if (rewardPointUserinfoTask != null) {
                                                                                                        viewId = R.id.reward_point_userinfo_task_title;
                                                                                                        TextView rewardPointUserinfoTaskTitle = view.findViewById(viewId);
                                                                                                        if (rewardPointUserinfoTaskTitle != null) {
                                                                                                            // The root is cast only here, after all twenty-five
                                                                                                            // lookups. A missing child is therefore reported
                                                                                                            // before a root that is not a ConstraintLayout would
                                                                                                            // throw ClassCastException.
                                                                                                            return new RewardPointBinding(
                                                                                                                    (ConstraintLayout) view,
                                                                                                                    currentPointTitle,
                                                                                                                    currentPointValue,
                                                                                                                    imageView,
                                                                                                                    imageView2,
                                                                                                                    pointCalendarView,
                                                                                                                    pointContinueDays,
                                                                                                                    pointMonth,
                                                                                                                    pointRegular,
                                                                                                                    rewardPointCalendar,
                                                                                                                    rewardPointCalendarContent,
                                                                                                                    rewardPointCalendarTitle,
                                                                                                                    rewardPointCommodityRecycleView,
                                                                                                                    rewardPointList,
                                                                                                                    rewardPointListRecycleView,
                                                                                                                    rewardPointListSmartRefreshLayout,
                                                                                                                    rewardPointListTitle,
                                                                                                                    rewardPointTaskRecycleView,
                                                                                                                    rewardPointUserinfo,
                                                                                                                    rewardPointUserinfoActivity,
                                                                                                                    rewardPointUserinfoCommodity,
                                                                                                                    rewardPointUserinfoCommodityTitle,
                                                                                                                    rewardPointUserinfoMenu,
                                                                                                                    rewardPointUserinfoMenuRecyleView,
                                                                                                                    rewardPointUserinfoTask,
                                                                                                                    rewardPointUserinfoTaskTitle
                                                                                                            );
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the last assigned viewId. For example, if point_month is missing, the
        // seven lookups before it have succeeded, viewId holds R.id.point_month, and the message
        // ends in id/point_month.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    /**
     * Overload for inflating with no parent. The root gets no LayoutParams built from a parent,
     * and nothing is attached.
     */
    public static RewardPointBinding inflate(LayoutInflater layoutInflater) {
        // Passes false, so the null parent is never reached by the addView branch.
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true the inflated root is added to viewGroup, so viewGroup must be
     * non-null in that case. viewGroup also serves as the LayoutParams parent whenever it is given.
     */
    public static RewardPointBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return viewGroup
        // instead of the inflated layout, and bind would search and cast the parent. Adding the
        // view by hand afterwards keeps the returned value the layout root.
        View inflate = layoutInflater.inflate(R.layout.activity_reward_point, viewGroup, false);
        // The attach happens before bind. If a child is missing, the inflated view is already
        // added to viewGroup when bind throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The returned binding's getRoot is the view just inflated, whether or not it was
        // attached.
        return bind(inflate);
    }
}
