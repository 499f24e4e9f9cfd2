/*
 * Stand-in for the platform's sign-in service (the token issuer), for trying the example service by
 * hand. JDK only; run as: java stubs/TokenIssuerStub.java BASE64_SECRET [USER_NAME]
 * It prints one HS256 token (javax.crypto.Mac, URL-safe Base64) signed with the given Base64
 * secret and carrying the claims that JwtServiceImpl reads: userId, firstName, lastName,
 * phoneNumber, userName, identityType, committeeId and permList.
 */
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TokenIssuerStub {

    public static void main(String[] args) throws Exception {
        byte[] secret = Base64.getDecoder().decode(args[0]);
        String userName = args.length > 1 ? args[1] : "jdoe";
        String claims = "{\"userId\":7,\"firstName\":\"Jane\",\"lastName\":\"Doe\",\"phoneNumber\":\"0100\","
                + "\"userName\":\"" + userName + "\",\"identityType\":\"corporateEmployee\",\"committeeId\":3,"
                + "\"permList\":[\"letters.upload\"],\"iat\":" + System.currentTimeMillis() / 1000 + "}";
        Base64.Encoder urlSafe = Base64.getUrlEncoder().withoutPadding();
        String signedPart = urlSafe.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + urlSafe.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        System.out.println(signedPart + "." + urlSafe.encodeToString(mac.doFinal(signedPart.getBytes(StandardCharsets.UTF_8))));
    }
}
