package com.ixtevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Base64;

import static com.ixtevo.stubserver.StubServer.*;

/**
 * Accounts: api/SensitiveProfile (sign-in by email, phone or a third-party token, security codes,
 * the encrypted personal data of a profile) and api/ProfileKeys (each profile's id and RSA key
 * pair). Tables: "sensitive" by SensitiveID (the app's Profile fields), "keys" by SensitiveID
 * (ProfileKeys fields), "codes" by address or number (security codes sent), "verify" by
 * SensitiveID (email verification).
 */
final class AccountApi {
    /** Minutes a security code stays valid. */
    static final int CODE_MINUTES = 30;
    /** Profile fields the client may send but the sensitive store does not keep. */
    static final String[] NOT_KEPT = {"SecurityCode", "SecurityCodeCreateTime", "IDToken", "PrivateKey", "rsaKeys",
            "Password", "ProfileID", "DOB", "Sex", "SNSID", "Status", "DeviceModel", "DeviceOS", "Country"};

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        String c = "SensitiveProfile";
        server.route(c, "SendSecurityCode", this::sendSecurityCode);
        server.route(c, "ValidateSecurityCode", this::validateSecurityCode);
        server.route(c, "VerifyThirdPartyAccount", this::verifyThirdPartyAccount);
        server.route(c, "GetASensitiveProfileByID", this::getSensitiveProfile);
        server.route(c, "GetAllSensitiveProfiles", this::getAllSensitiveProfiles);
        server.route(c, "SaveSensitiveProfile", b -> saveSensitive(b, false));
        server.route(c, "SaveSensitiveDependentProfile", b -> saveSensitive(b, true));
        server.route(c, "UpdateProfileSNSID", this::updateSnsId);
        server.route(c, "CheckAndUpdatePhone", this::checkAndUpdatePhone);
        server.route(c, "SendSecurityCodeToPorifleContact", this::sendCodeToContact);
        server.route(c, "VerifyProfileSecurityCode", this::verifyContactCode);
        server.route(c, "AttachContactWithProfile", this::attachContact);
        server.route(c, "IsEmailVerified", this::isEmailVerified);
        server.route(c, "ResendVerificationEmail", this::resendVerificationEmail);
        server.route(c, "VerifyEmail", this::verifyEmail);
        server.route(c, "GetFamBasicInfo", this::getFamBasicInfo);
        server.route(c, "GetFamBasicInfos", this::getFamBasicInfos);
        server.route(c, "UpdatePublicProfileInfo", this::updatePublicInfo);
        server.route(c, "SaveProfileAvator", this::updatePublicInfo);
        server.route(c, "GetProfileImageByPhotoID", this::getProfileImage);
        server.route("ProfileKeys", "GetKeysOfAProfile", this::getKeys);
        server.route("ProfileKeys", "GetAllDependentProfiles", this::getAllDependentProfiles);
    }

    // ---- look-ups used by the other controllers too ----

    JsonObject byContact(String field, String value) {
        return value == null ? null : store.first("sensitive", p -> same(str(p, field), value));
    }

    String profileIdOf(String sensitiveId) {
        return str(store.get("keys", sensitiveId), "ProfileID");
    }

    /** The sensitive record of a profile id, or null. */
    JsonObject sensitiveOf(String profileId) {
        JsonObject keys = profileId == null ? null : store.first("keys", k -> profileId.equals(str(k, "ProfileID")));
        return keys == null ? null : store.get("sensitive", str(keys, "SensitiveID"));
    }

    /** What the sensitive server tells about a profile: its record plus its ProfileID. */
    JsonObject view(JsonObject sensitive) {
        JsonObject v = sensitive.deepCopy();
        String pid = profileIdOf(str(sensitive, "SensitiveID"));
        if (pid != null) v.addProperty("ProfileID", pid);
        return v;
    }

    private static String contactField(int accountType) {
        return accountType == 4 ? "Phone" : accountType == 2 ? "FBID" : "Email";
    }

    JsonObject newSensitive(String field, String value, int accountType) {
        JsonObject p = new JsonObject();
        p.addProperty("SensitiveID", newId());
        p.addProperty(field, value);
        p.addProperty("AccountType", accountType);
        p.addProperty("ProfileType", 2);
        p.addProperty("Status", 1);
        p.addProperty("CreateDate", now());
        store.put("sensitive", str(p, "SensitiveID"), p);
        log("new account " + field + "=" + value + " SensitiveID=" + str(p, "SensitiveID"));
        return p;
    }

    private String sendCode(String contact, String sensitiveId, boolean sms) {
        String code = String.format("%04d", random.nextInt(10000));
        JsonObject rec = new JsonObject();
        rec.addProperty("Code", code);
        rec.addProperty("Created", System.currentTimeMillis());
        rec.addProperty("SensitiveID", sensitiveId);
        store.put("codes", contact.toLowerCase(), rec);
        server.send(sms ? "SMS" : "Mail", contact, "Your IxteVo security code is " + code);
        return code;
    }

    /** 0 when code is the one last sent to contact and still valid, else the ServerCodes value. */
    private int checkCode(String contact, String code) {
        JsonObject rec = contact == null ? null : store.get("codes", contact.toLowerCase());
        if (rec == null || code == null || !code.trim().equals(str(rec, "Code"))) return 4;
        if (System.currentTimeMillis() - lng(rec, "Created") > CODE_MINUTES * 60_000L) return 3;
        store.remove("codes", contact.toLowerCase());
        return 0;
    }

    private void sendVerificationMail(JsonObject p) {
        String code = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        JsonObject rec = new JsonObject();
        rec.addProperty("Code", code);
        rec.addProperty("Verified", false);
        store.put("verify", str(p, "SensitiveID"), rec);
        server.send("Mail", str(p, "Email"), "Confirm your email: " + server.getUrl()
                + "api/SensitiveProfile/VerifyEmail?SensitiveID=" + str(p, "SensitiveID") + "&Code=" + code);
    }

    // ---- SensitiveProfile ----

    /** Body: Profile with Email (AccountType 1) or Phone (4). Answers Status 1 (new: go on to name) or 2 (code sent). */
    private JsonObject sendSecurityCode(JsonObject b) {
        int type = num(b, "AccountType");
        String field = contactField(type);
        String contact = str(b, field);
        if (contact == null) return fail(19, "No " + field + " given");
        JsonObject p = byContact(field, contact);
        if (p == null) p = newSensitive(field, contact, type);
        int status = num(p, "Status");
        if (type == 1 && status == 1 && store.get("verify", str(p, "SensitiveID")) == null) sendVerificationMail(p);
        if (status == 3) return fail(17, "Profile is inactive");
        if (status == 2) {
            sendCode(contact, str(p, "SensitiveID"), type == 4);
            // before the code is validated only the status and type are told
            JsonObject r = ok();
            r.addProperty(field, contact);
            r.addProperty("AccountType", type);
            r.addProperty("Status", 2);
            r.addProperty("ProfileType", num(p, "ProfileType"));
            return r;
        }
        return ok(view(p));
    }

    /** Body: Profile with AccountType, Email or Phone and SecurityCode. */
    private JsonObject validateSecurityCode(JsonObject b) {
        String field = contactField(num(b, "AccountType"));
        String contact = str(b, field);
        JsonObject p = byContact(field, contact);
        if (p == null) return fail(field.equals("Phone") ? 2 : 14, "No profile with this " + field);
        int check = checkCode(contact, str(b, "SecurityCode"));
        if (check == 3) return fail(3, "Security code expired");
        if (check != 0) return fail(4, "Security code did not match");
        return ok(view(p));
    }

    /** Body: Profile with IDToken and AccountType 5 (Google, with Email) or 4 (phone sign-in token). */
    private JsonObject verifyThirdPartyAccount(JsonObject b) {
        int type = num(b, "AccountType");
        JsonObject claims = claims(str(b, "IDToken"));
        String field = type == 4 ? "Phone" : "Email";
        String contact = type == 4 ? str(claims, "phone_number") : str(b, "Email");
        if (contact == null) contact = str(claims, type == 4 ? "phone" : "email");
        if (contact == null) return fail(55, "Token carries no " + field);
        JsonObject p = byContact(field, contact);
        if (p == null) p = newSensitive(field, contact, type);
        if (num(p, "Status") == 3) return fail(17, "Profile is inactive");
        return ok(view(p));
    }

    /** The claims of a JWT-shaped token (header.claims.signature), or an empty object. */
    private static JsonObject claims(String token) {
        try {
            String[] parts = token.split("\\.");
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return e.getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Body: Profile with SensitiveID (and SNSID). */
    private JsonObject getSensitiveProfile(JsonObject b) {
        JsonObject p = store.get("sensitive", str(b, "SensitiveID"));
        return p == null ? fail(6, "No profile with this id") : ok(view(p));
    }

    /** Body: Profiles whose ProfileList holds SensitiveIDs; answers the list in the same order. */
    private JsonObject getAllSensitiveProfiles(JsonObject b) {
        JsonArray out = new JsonArray();
        if (b.has("ProfileList") && b.get("ProfileList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("ProfileList")) {
                String sid = str(e.getAsJsonObject(), "SensitiveID");
                JsonObject p = store.get("sensitive", sid);
                out.add(p != null ? view(p) : e.getAsJsonObject());
            }
        }
        JsonObject r = ok();
        r.add("ProfileList", out);
        return r;
    }

    /** Body: the sensitive part of a Profile. A primary profile saving its data for the first time becomes active. */
    private JsonObject saveSensitive(JsonObject b, boolean dependent) {
        String sid = str(b, "SensitiveID");
        if (sid == null) return fail(19, "SensitiveID missing");
        JsonObject p = store.get("sensitive", sid);
        if (p == null) {
            if (!dependent) return fail(6, "No profile with this id");
            p = new JsonObject();
            p.addProperty("SensitiveID", sid);
            p.addProperty("CreateDate", now());
            store.put("sensitive", sid, p);
        }
        for (String field : new String[]{"Email", "Phone"}) {
            String value = str(b, field);
            JsonObject other = byContact(field, value);
            if (other != null && other != p) return fail(26, field + " is taken by another profile");
        }
        // a blank field is one the saving device leaves as it is (a profile edit sends "" for Email, Phone, EncKey...)
        for (String k : new java.util.ArrayList<>(b.keySet())) if (str(b, k) == null) b.remove(k);
        // a member's circle is told of a changed name (push 32), email (33) or phone (34)
        String[][] told = {{"PlainName", "32"}, {"Email", "33"}, {"Phone", "34"}};
        for (String[] t : told) {
            if (!dependent && str(p, t[0]) != null && str(b, t[0]) != null && !str(p, t[0]).equals(str(b, t[0]))) {
                NotifyApi.toCircle(store, profileIdOf(sid), Integer.parseInt(t[1]));
            }
        }
        merge(p, b, NOT_KEPT);
        if (dependent) {
            p.addProperty("ProfileType", 1);
            p.addProperty("Status", 2);
        } else if (num(p, "Status") != 3) {
            p.addProperty("Status", 2);
        }
        return ok(view(p));
    }

    /** Body: Profile with SensitiveID (and SNSID, PublicKey). Keeps the SNSID sent, the device's push address. */
    private JsonObject updateSnsId(JsonObject b) {
        JsonObject p = store.get("sensitive", str(b, "SensitiveID"));
        if (p == null) return fail(6, "No profile with this id");
        if (str(b, "SNSID") != null) p.addProperty("SNSID", str(b, "SNSID"));
        if (str(p, "PublicKey") == null && str(b, "PublicKey") != null) p.addProperty("PublicKey", str(b, "PublicKey"));
        return ok(view(p));
    }

    /** Body: Profile with Email and Phone: gives the email account that phone number. */
    private JsonObject checkAndUpdatePhone(JsonObject b) {
        JsonObject p = byContact("Email", str(b, "Email"));
        String phone = str(b, "Phone");
        if (p == null || phone == null) return fail(19, "Email and phone needed");
        JsonObject other = byContact("Phone", phone);
        if (other != null && other != p) return fail(26, "Phone is taken by another profile");
        p.addProperty("Phone", phone);
        return ok(view(p));
    }

    /** Body: Profile with SensitiveID and the new Phone or Email; sends it a code. */
    private JsonObject sendCodeToContact(JsonObject b) {
        JsonObject p = store.get("sensitive", str(b, "SensitiveID"));
        if (p == null) return fail(6, "No profile with this id");
        boolean phone = str(b, "Phone") != null;
        String field = phone ? "Phone" : "Email";
        String contact = str(b, field);
        if (contact == null) return fail(19, "No contact given");
        JsonObject other = byContact(field, contact);
        if (other == p) return fail(28, field + " is already yours");
        if (other != null) return fail(26, field + " is taken by another profile");
        sendCode(contact, str(p, "SensitiveID"), phone);
        return ok();
    }

    /** Body: Profile with SensitiveID, the Phone or Email and its SecurityCode; attaches it to the profile. */
    private JsonObject verifyContactCode(JsonObject b) {
        JsonObject p = store.get("sensitive", str(b, "SensitiveID"));
        if (p == null) return fail(6, "No profile with this id");
        String field = str(b, "Phone") != null ? "Phone" : "Email";
        String contact = str(b, field);
        int check = checkCode(contact, str(b, "SecurityCode"));
        if (check != 0) return fail(check, check == 3 ? "Security code expired" : "Security code did not match");
        p.addProperty(field, contact);
        return ok(view(p));
    }

    /** Body: Profile with SensitiveID and Phone or Email already verified on the device (phone sign-in token). */
    private JsonObject attachContact(JsonObject b) {
        JsonObject p = store.get("sensitive", str(b, "SensitiveID"));
        if (p == null) return fail(6, "No profile with this id");
        String phone = str(b, "Phone") != null ? str(b, "Phone") : str(claims(str(b, "IDToken")), "phone_number");
        if (phone == null) return fail(19, "No phone given");
        JsonObject other = byContact("Phone", phone);
        if (other != null && other != p) return fail(26, "Phone is taken by another profile");
        p.addProperty("Phone", phone);
        return ok(view(p));
    }

    /** Body: {Email, SNSID}. Success once the link of the verification mail was opened, else 48. */
    private JsonObject isEmailVerified(JsonObject b) {
        JsonObject p = byContact("Email", str(b, "Email"));
        if (p == null) return fail(14, "No profile with this email");
        String sns = str(b, "SNSID");
        if (sns != null && str(p, "SNSID") != null && !sns.equals(str(p, "SNSID"))) return fail(49, "SNSID did not match");
        JsonObject v = store.get("verify", str(p, "SensitiveID"));
        return v == null || v.get("Verified").getAsBoolean() ? ok() : fail(48, "Email not verified");
    }

    /** Body: {Email, SensitiveID}. */
    private JsonObject resendVerificationEmail(JsonObject b) {
        JsonObject p = store.get("sensitive", str(b, "SensitiveID"));
        if (p == null) p = byContact("Email", str(b, "Email"));
        if (p == null || str(p, "Email") == null) return fail(14, "No profile with this email");
        sendVerificationMail(p);
        return ok();
    }

    /** The link in the verification mail: SensitiveID and Code in the query. */
    private JsonObject verifyEmail(JsonObject b) {
        JsonObject v = store.get("verify", str(b, "SensitiveID"));
        if (v == null || !same(str(v, "Code"), str(b, "Code"))) return fail(4, "Link is not valid");
        v.addProperty("Verified", true);
        return ok();
    }

    /** Body: FamProfile with ProfileID (asking) and FamID; answers the fam's basic Profile. */
    private JsonObject getFamBasicInfo(JsonObject b) {
        JsonObject info = basicInfo(str(b, "ProfileID"), str(b, "FamID"));
        return info == null ? fail(6, "No profile with this id") : ok(info);
    }

    /** Body: FamProfiles; answers Profiles with the basic info of each FamID. */
    private JsonObject getFamBasicInfos(JsonObject b) {
        JsonArray out = new JsonArray();
        if (b.has("FamProfileList") && b.get("FamProfileList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("FamProfileList")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject info = basicInfo(str(f, "ProfileID"), str(f, "FamID"));
                if (info != null) out.add(info);
            }
        }
        JsonObject r = ok();
        r.add("ProfileList", out);
        return r;
    }

    /** What a profile may read of another: its public data, and its keys when the two are in one circle or the other invited it. */
    JsonObject basicInfo(String askingId, String profileId) {
        JsonObject s = sensitiveOf(profileId);
        if (s == null) {
            // a group (a corporate group's invitation, say) has no sensitive record: its own is public
            JsonObject group = store.get("groups", profileId);
            return group == null ? null : group.deepCopy();
        }
        JsonObject v = new JsonObject();
        v.addProperty("ProfileID", profileId);
        for (String k : new String[]{"SensitiveID", "Name", "PlainName", "PhotoID", "ProfilePhoto", "AboutMe", "EncKey",
                "PublicKey", "ProfileType", "Status", "Email", "Phone", "FBID", "CoverPhoto", "GroupResourceUrl",
                "ShowDisclaimer", "ByDefaultSelectedToJoin", "MembersCount"}) {
            if (s.has(k)) v.add(k, s.get(k));
        }
        JsonObject link = store.get("fams", askingId + "|" + profileId);
        boolean connected = profileId.equals(askingId) || link != null
                && (num(link, "Status") == FamApi.CONNECTED || num(link, "Status") == FamApi.RECEIVED);
        if (connected) {
            v.addProperty("PrivateKey", str(store.get("keys", str(s, "SensitiveID")), "PrivateKey"));
        } else {
            for (String k : new String[]{"Email", "Phone", "FBID", "EncKey", "ProfilePhoto", "AboutMe"}) v.remove(k);
        }
        return v;
    }

    /** Body: Profile with ProfileID or SensitiveID, PlainName and PhotoID (an avatar) or ProfilePhoto (Base64 picture). */
    private JsonObject updatePublicInfo(JsonObject b) {
        JsonObject p = b.has("SensitiveID") ? store.get("sensitive", str(b, "SensitiveID")) : null;
        if (p == null) p = sensitiveOf(str(b, "ProfileID"));
        if (p == null) return fail(6, "No profile with this id");
        String pid = profileIdOf(str(p, "SensitiveID"));
        // the member's circle is told of a new name (push 32) or photo (push 18)
        if (str(b, "PlainName") != null && !str(b, "PlainName").equals(str(p, "PlainName"))) NotifyApi.toCircle(store, pid, 32);
        if (str(b, "ProfilePhoto") != null || (str(b, "PhotoID") != null && !str(b, "PhotoID").equals(str(p, "PhotoID")))) NotifyApi.toCircle(store, pid, 18);
        if (str(b, "PlainName") != null) p.addProperty("PlainName", str(b, "PlainName"));
        String photo = str(b, "ProfilePhoto");
        if (photo != null) {
            String id = "photos/" + newId() + ".jpg";
            Seed.file(store, id, "image/jpeg", Base64.getMimeDecoder().decode(photo));
            p.addProperty("PhotoID", id);
        } else if (str(b, "PhotoID") != null) {
            p.addProperty("PhotoID", str(b, "PhotoID"));
        }
        JsonObject r = ok();
        r.addProperty("ProfileID", pid);
        r.addProperty("SensitiveID", str(p, "SensitiveID"));
        r.addProperty("PlainName", str(p, "PlainName"));
        r.addProperty("PhotoID", str(p, "PhotoID"));
        return r;
    }

    /** Body: Profile with PhotoID; answers the picture Base64 in ProfilePhoto. */
    private JsonObject getProfileImage(JsonObject b) {
        JsonObject file = store.get("files", str(b, "PhotoID"));
        if (file == null) return fail(13, "Image does not exist");
        JsonObject r = ok();
        r.addProperty("PhotoID", str(b, "PhotoID"));
        r.addProperty("ProfilePhoto", str(file, "Data"));
        return r;
    }

    // ---- ProfileKeys ----

    /** Body: ProfileKeys with SensitiveID. The first call for a SensitiveID gives it a ProfileID and a key pair. */
    private JsonObject getKeys(JsonObject b) throws Exception {
        String sid = str(b, "SensitiveID");
        if (sid == null) return fail(19, "SensitiveID missing");
        JsonObject r = ok(keysOf(sid));
        r.addProperty("HasPublicKey", true);
        return r;
    }

    /** The keys record of a SensitiveID, made (new ProfileID, new RSA pair) when it has none. */
    JsonObject keysOf(String sid) throws Exception {
        JsonObject k = store.get("keys", sid);
        if (k == null) {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048, random);
            KeyPair pair = gen.generateKeyPair();
            k = new JsonObject();
            k.addProperty("ID", newId());
            k.addProperty("ProfileID", newId());
            k.addProperty("SensitiveID", sid);
            k.addProperty("PublicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            k.addProperty("PrivateKey", Base64.getEncoder().encodeToString(pkcs1((RSAPrivateCrtKey) pair.getPrivate())));
            k.addProperty("CreateDate", now());
            k.addProperty("Status", 2);
            store.put("keys", sid, k);
            JsonObject s = store.get("sensitive", sid);
            if (s != null && str(s, "PublicKey") == null) s.addProperty("PublicKey", str(k, "PublicKey"));
        }
        return k;
    }

    /** Body: Profile with the primary ProfileID; answers Profiles with each dependent's ids, keys, sex and birth date. */
    private JsonObject getAllDependentProfiles(JsonObject b) {
        String primary = str(b, "ProfileID");
        JsonArray out = new JsonArray();
        for (JsonObject rel : store.find("relations", r -> same(str(r, "PrimaryProfileID"), primary))) {
            String dep = str(rel, "DependentProfileID");
            JsonObject k = store.first("keys", x -> same(str(x, "ProfileID"), dep));
            if (k == null) continue;
            JsonObject p = new JsonObject();
            for (String f : new String[]{"ProfileID", "SensitiveID", "PrivateKey", "PublicKey", "CreateDate"}) p.add(f, k.get(f));
            JsonObject a = store.get("activity", dep);
            if (a != null) {
                if (a.has("Sex")) p.add("Sex", a.get("Sex"));
                if (a.has("DOB")) p.add("DOB", a.get("DOB"));
            }
            p.addProperty("ProfileType", 1);
            out.add(p);
        }
        JsonObject r = ok();
        r.add("ProfileList", out);
        return r;
    }

    /** PKCS#1 RSAPrivateKey DER: SEQUENCE of version, n, e, d, p, q, dp, dq, qinv. */
    static byte[] pkcs1(RSAPrivateCrtKey k) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (BigInteger i : new BigInteger[]{BigInteger.ZERO, k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
                k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient()}) {
            der(body, 0x02, i.toByteArray());
        }
        ByteArrayOutputStream seq = new ByteArrayOutputStream();
        der(seq, 0x30, body.toByteArray());
        return seq.toByteArray();
    }

    private static void der(ByteArrayOutputStream out, int tag, byte[] content) {
        out.write(tag);
        int n = content.length;
        if (n < 128) {
            out.write(n);
        } else if (n < 256) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n & 0xff);
        }
        out.write(content, 0, n);
    }
}
