package com.ixtevo.android.widgets.medicine;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * MedWidgetService class.
 * This is a RemoteViewsService which helps to create list of data for showing on the 'ListView'.
 */
public class MedWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Each call gets a new provider built from the application context. The widget id stays
        // inside the passed intent.
        return (new MedListProvider(this.getApplicationContext(), intent));
    }
}
