/*
 * Exercises two groups of NotifyApi routes on a running StubServer, using real HTTP POSTs with
 * JSON bodies. One test puts a push straight into the server's store, lists unacknowledged pushes,
 * acknowledges the push over HTTP and lists again. The other saves a feedback entity, votes on it
 * from a second profile, and reads it back by its owner and by the voter. The post helper builds
 * each URL from getUrl plus "api/" and returns the parsed reply.
 */
package com.ixtevo.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stub server's push and feedback endpoints (NotifyApi), over HTTP as the app calls them. */
public class NotifyApiTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sends the body as UTF-8 JSON and parses the reply as a JSON object. A 4xx or 5xx status
     * makes getInputStream throw an IOException, which fails the test, and a reply that is not an
     * object makes getAsJsonObject throw.
     */
    private JsonObject post(String api, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "api/" + api).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the output stream before the response is read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void unacknowledgedPushesUntilAcknowledged() throws Exception {
        JsonObject push = new JsonObject();
        push.addProperty("ReceiverProfileID", "p1");
        push.addProperty("NotificationType_2", 1);
        // The push goes straight into server.store rather than over HTTP. The ID returned for it
        // is what the acknowledge call below needs.
        String id = NotifyApi.push(server.store, push).get("ID").getAsString();
        // The query asks for types 1 and 2 for profile p1. The push above has NotificationType_2
        // set to 1, so the first listing must hold exactly that push.
        String query = "{\"ReceiverProfileID\":\"p1\",\"RetrievingNotificationTypes\":[1,2]}";
        assertEquals(1, post("SNS/GetNotAckPushNotifications", query).getAsJsonArray("PushNotificationList").size());
        assertTrue(post("SNS/UpdatePushNotificationAckStatus", "{\"ID\":\"" + id + "\",\"DeviceAck\":true}").get("Success").getAsBoolean());
        // After DeviceAck true, the same query must return an empty array. If the array were
        // missing, getAsJsonArray would give null and size would throw.
        assertEquals(0, post("SNS/GetNotAckPushNotifications", query).getAsJsonArray("PushNotificationList").size());
    }

    @Test
    public void feedbackIsListedAndVoted() throws Exception {
        // The entity is saved with owner p1 and Votes set to 1. The vote from p2 below must raise
        // the stored count to 2, which the last assertion checks.
        post("Entity/SaveEntityLight", "{\"EntityID\":\"f1\",\"EntityTypeID\":\"" + NotifyApi.FEEDBACK_TYPE + "\","
                + "\"Attributes\":[{\"Name\":\"ProfileID\",\"Value\":\"p1\"},{\"Name\":\"Votes\",\"Value\":\"1\"}]}");
        post("AppFeedback/SaveAppFeedbackVote", "{\"EventID\":\"v1\",\"EntityID\":\"f1\",\"Attributes\":[{\"Name\":\"ProfileID\",\"Value\":\"p2\"}]}");
        // Fq_String repeats the owner as a filter expression, and exactly one entity must come
        // back for p1.
        JsonObject mine = post("AppFeedback/GetAppFeedbacks", "{\"ProfileID\":\"p1\",\"Fq_String\":\"ProfileID : p1\"}");
        assertEquals(1, mine.getAsJsonArray("LightEntitieList").size());
        JsonObject voted = post("AppFeedback/GetProfileUpVotes", "{\"ProfileID\":\"p2\"}");
        assertEquals(1, voted.getAsJsonArray("LightEntitieList").size());
        // The match is on serialized text, so it relies on Gson writing Name before Value with no
        // spaces. Votes must read 2: the starting value of 1 plus one vote.
        assertTrue(voted.toString().contains("{\"Name\":\"Votes\",\"Value\":\"2\"}"));
    }
}
