/*
 * Fills each reference table only while it is empty; step badge pictures are written only when the
 * first badge's file is missing. Each picture is drawn as a 96-pixel coloured circle, encoded as
 * PNG and stored base64 in "files". The store is saved once at the end.
 */
package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * The reference data a fresh store starts with: the countries that have a medicine database, the
 * feelings (reactions) with their pictures, the avatars and the step badges' pictures. Written once;
 * the endpoints read and change them in the store like any other record.
 */
final class Seed {
    private Seed() {
    }

    static void fill(Store store) throws IOException {
        if (store.table("countries").size() == 0) {
            String[][] countries = {{"USA", "United States"}, {"GBR", "United Kingdom"}, {"CAN", "Canada"},
                    {"AUS", "Australia"}, {"IND", "India"}, {"BGD", "Bangladesh"}, {"IDN", "Indonesia"},
                    {"MYS", "Malaysia"}, {"SGP", "Singapore"}, {"SWE", "Sweden"}};
            for (String[] c : countries) {
                JsonObject o = new JsonObject();
                o.addProperty("CountryCode", c[0]);
                o.addProperty("CountryName", c[1]);
                store.put("countries", c[0], o);
            }
        }
        if (store.table("outlines").size() == 0) {
            Object[][] feelings = {
                    {1, "Like", "likes", 0x2E86DE}, {2, "Love", "loves", 0xE84A5F}, {3, "Haha", "laughs at", 0xF6B93B},
                    {4, "Wow", "is amazed by", 0xF39C12}, {5, "Sad", "feels sad about", 0x6C7A89}, {6, "Cheer", "cheers", 0x27AE60}};
            String created = StubServer.now();
            for (Object[] f : feelings) {
                String name = ((String) f[1]).toLowerCase();
                String image = "feelings/" + name + ".png";
                file(store, image, "image/png", png((Integer) f[3]));
                JsonObject info = new JsonObject();
                info.addProperty("Language", "en");
                info.addProperty("ImageUrl", image);
                info.addProperty("Title", (String) f[1]);
                info.addProperty("DescTextForOwner", "{sender_name} " + f[2] + " your post");
                info.addProperty("DescTextForOthers", "{sender_name} " + f[2] + " {receiver_name}'s post");
                JsonArray infos = new JsonArray();
                infos.add(info);
                JsonObject o = new JsonObject();
                o.addProperty("id", "feeling-" + f[0]);
                o.addProperty("Type", (Integer) f[0]);
                o.add("FeelingsInfo", infos);
                o.addProperty("CreateDate", created);
                o.addProperty("ServerModifyDate", created);
                store.put("outlines", String.valueOf(f[0]), o);
            }
        }
        if (store.table("avatars").size() == 0) {
            int[] colors = {0x1ABC9C, 0x3498DB, 0x9B59B6, 0xE67E22, 0xE74C3C, 0x34495E};
            for (int i = 0; i < colors.length; i++) {
                String path = "avatars/" + (i + 1) + ".png";
                file(store, path, "image/png", png(colors[i]));
                JsonObject o = new JsonObject();
                o.addProperty("ResourcePath", path);
                o.addProperty("Sex", 0);
                store.put("avatars", path, o);
            }
        }
        if (store.get("files", stepBadge(HealthApi.STEP_BADGE)) == null) {
            int[] colors = {0xCD7F32, 0xC0C0C0, 0xFFD700, 0x2ECC71, 0x3498DB, 0x9B59B6};
            for (int i = 0; i < STEP_BADGES; i++) file(store, stepBadge((i + 1) * HealthApi.STEP_BADGE), "image/png", png(colors[i]));
        }
        store.save();
    }

    /** How many step badges there are: for 5,000, 10,000 ... 30,000 steps in a day. */
    static final int STEP_BADGES = 6;

    /** The picture of the step badge for the given steps in a day, as the analytics name it. */
    static String stepBadge(long steps) {
        return "badges/steps-" + steps + ".png";
    }

    static void file(Store store, String id, String type, byte[] data) {
        JsonObject o = new JsonObject();
        o.addProperty("ContentType", type);
        o.addProperty("Data", Base64.getEncoder().encodeToString(data));
        store.put("files", id, o);
    }

    /** A filled circle of the given colour, 96 pixels wide, as PNG. */
    static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(rgb));
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
