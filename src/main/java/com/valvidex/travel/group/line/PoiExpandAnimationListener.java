package com.valvidex.travel.group.line;

/**
 * All three callbacks are empty, so expansion state is kept only by the click handler.
 */
class PoiExpandAnimationListener implements com.b.a.a_2.a_3 {

    final PoiListAdapter adapter;

    PoiExpandAnimationListener(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void b(com.b.a.a_2 animation) {

    }

    @Override
    public void a(com.b.a.a_2 animation) {

    }

    @Override
    public void c(com.b.a.a_2 animation) {

    }
}
