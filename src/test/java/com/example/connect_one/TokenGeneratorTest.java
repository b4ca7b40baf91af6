/*
 * Parses a TokenGenerator token with the key it is signed with, then checks the header's algorithm
 * and each claim.
 */
package com.example.connect_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TokenGeneratorTest {
    @Test
    public void tokenIsSignedWithHs256AndCarriesTheCall() {
        String token = TokenGenerator.generateToken("room42", "Asha");

        // parseClaimsJws throws if the signature does not verify with this key, so a wrong key
        // fails the test here.
        Jws<Claims> jws = Jwts.parser().setSigningKey("JWT_SECRET".getBytes(StandardCharsets.UTF_8)).parseClaimsJws(token);
        assertEquals("HS256", jws.getHeader().getAlgorithm());
        Claims payload = jws.getBody();
        assertEquals(TokenGenerator.myId, payload.get("id"));
        // myId is three runs of digits joined by hyphens.
        assertTrue(TokenGenerator.myId.matches("\\d+-\\d+-\\d+"));
        assertEquals("room42", payload.get("room"));
        assertEquals("Asha", payload.get("displayname"));
        // The bandwidth claim parses back as the Integer 256, so it equals the int literal.
        assertEquals(256, payload.get("bandwidth"));
        assertEquals("webrtc", payload.get("protocol"));
        assertEquals("asd", payload.get("domainid"));
        assertEquals(true, payload.get("ismyroom"));
    }
}
