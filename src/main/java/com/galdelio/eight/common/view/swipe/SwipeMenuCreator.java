/*
 * Called only when a new row view is built, never for a reused one, with an empty menu to fill.
 */
package com.galdelio.eight.common.view.swipe;

/**
 * Fills the menu that a row of a {@link SwipeMenuListView} shows when it is slid open.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
