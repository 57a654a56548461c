/*
 * Reads roboguice's @ContentView and @InjectView annotations itself, by reflection, so screens can
 * use them on an AppCompatActivity. Each setContentView triggers onContentChanged, which fills the
 * fields again from the whole window. BaseFragment reuses injectViews with its own root view.
 */
package com.valvidex.travel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.lang.reflect.Field;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * AppCompatActivity honouring roboguice's annotations: the @ContentView layout is set inside
 * super.onCreate, and the @InjectView fields are filled each time the content view changes.
 */
public class RoboAppcompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        // Screens without the annotation set their content themselves, as HTMLActivity and the
        // other screens here do.
        if (contentView != null) {
            setContentView(contentView.value());
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        injectViews(this, getWindow().getDecorView());
    }

    /**
     * Sets each @InjectView field of target and its superclasses to the view of that id under root.
     */
    static void injectViews(Object target, View root) {
        // Walks up the class hierarchy to Object, so fields declared in base classes are filled
        // too.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                InjectView injectView = field.getAnnotation(InjectView.class);
                if (injectView != null) {
                    try {
                        field.setAccessible(true);
                        // An id that is not under root leaves the field null rather than raising
                        // an error, since findViewById returns null.
                        field.set(target, root.findViewById(injectView.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
