/*
 * Posted after a collapse so it runs once the view has its collapsed size; it stores in
 * paddingOffset how much taller the whole view is than its text view.
 */
package com.valvidex.travel.view;

/**
 * Runs after the collapsed layout pass: keeps the space between the text and the view's bottom.
 */
class CollapseRunnable implements Runnable {
    final ExpandableTextView view;

    CollapseRunnable(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.paddingOffset = view.getHeight() - view.textView.getHeight();
    }
}
