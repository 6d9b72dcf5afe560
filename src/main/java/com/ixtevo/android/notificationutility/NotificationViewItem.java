package com.ixtevo.android.notificationutility;

import android.graphics.drawable.Drawable;

import com.ixtevo.android.R;

/**
 * One row of the notification list. imageType tells NotificationAdapter where the avatar comes
 * from: 1 a local file (imagePath), 2 a drawable (imageBackground), 3 a drawable resource
 * (fallbackImage), 4 a photo id under Constants.PUBLIC_IMAGE_URL (imagePath), with fallbackImage
 * shown when offline.
 */
public class NotificationViewItem {

    /** The notification shown; notification and notificationData are the same object. */
    public NotificationData notification;
    public NotificationData notificationData;
    public int imageType;
    public String imagePath;
    public Drawable imageBackground;
    public int fallbackImage;
    public CharSequence notiText;
    public String dateText;
    public String timeText;

    public void setPhoto(NotificationData data, String photoPath, CharSequence text, String date, String time) {
        setTexts(data, text, date, time);
        imageType = 1;
        imagePath = photoPath;
    }

    public void setTextAvatar(NotificationData data, Drawable avatar, CharSequence text, String date, String time) {
        setTexts(data, text, date, time);
        imageType = 2;
        imageBackground = avatar;
    }

    public void setDrawableRes(NotificationData data, int drawableRes, CharSequence text, String date, String time) {
        setTexts(data, text, date, time);
        imageType = 3;
        fallbackImage = drawableRes;
    }

    /** A remote photo by id; the placeholder avatar is kept in imageBackground. */
    public void setPhotoWithPlaceholder(NotificationData data, String photoId, CharSequence text, String date, String time, Drawable placeholder) {
        setTexts(data, text, date, time);
        imageType = 4;
        imagePath = photoId;
        imageBackground = placeholder;
        fallbackImage = R.drawable.default_profilepic;
    }

    private void setTexts(NotificationData data, CharSequence text, String date, String time) {
        notification = data;
        notificationData = data;
        notiText = text;
        dateText = date;
        timeText = time;
    }
}
