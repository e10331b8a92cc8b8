/*
 * The calendar view asks shouldDecorate for each day and calls decorate for those that pass.
 * decorate adds a DotSpan of radius 5 in the colour given at construction.
 */
package com.galdelio.eight.common.view.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * 日历打点：给有记录的日期加一个指定颜色的圆点
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // The dates are copied into a HashSet, so each lookup is a hash check and later changes to
        // the caller's collection have no effect. Matching relies on CalendarDay's equals and
        // hashCode.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, color));
    }
}
