/*
 * Builds an HS256-signed JWT used to join a call room. As a side effect each call picks a new
 * random caller id and stores it in the static myId, which MeetingService reads right after the
 * call. The payload mixes the room and display name with fixed values, and a JSONException yields
 * an empty string.
 */
package com.example.connect_one;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.lang.Strings;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenGenerator {
    /**
     * Empty until the first generateToken call, then overwritten by every call.
     */
    static String myId = "";

    public static String generateToken(String room, String displayName){
        //1. Pick random ids for this user.
        Random r = new SecureRandom();
        // Three random numbers below 1000000 joined by dashes, for example "42-907311-5".
        myId         = r.nextInt(1000000) + "-" + r.nextInt(1000000) + "-"+r.nextInt(1000000);
        // Math.abs keeps Integer.MIN_VALUE negative, so uid is non-negative in every other case.
        int uid = Math.abs(r.nextInt());

        //2. Create the JSON payload
        JSONObject payload = new JSONObject();

        try {
            payload.put("id", myId);
            payload.put("room",room);
            // Appending "" turns a null display name into the text "null".
            payload.put("displayname",displayName+ "");
            payload.put("bandwidth", 256);
            payload.put("confid", "1234");
            payload.put("protocol", "webrtc");

            payload.put("domainid",  "asd");

            payload.put("uid", uid);

            payload.put("ismyroom", true);
            payload.put("uimg", "");
            payload.put("nbf", r.nextInt(1000000));
            //3.Encode a JSON Web Token (JWT) signed with HS256.
            byte[] cred = "JWT_SECRET".getBytes(Strings.UTF_8);
            JwtBuilder builder = Jwts.builder();
            // The payload is set as the raw JSON string, so compact signs exactly these claims and
            // returns header.payload.signature.
            builder.setPayload(payload.toString());
            builder.signWith(SignatureAlgorithm.HS256, cred);
            return builder.compact();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
