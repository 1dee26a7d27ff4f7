/*
 * Checks how RestErrorConsumer.getRestErrorFromThrowable turns failures into a RestError. For an
 * HTTP error, the code is the status as text and the message is picked from the JSON body. A
 * connection failure with no response gets a fixed code and message.
 */
package com.nordatec.bw.iam.data.network;

import static org.junit.Assert.assertEquals;

import com.nordatec.bw.iam.data.event.RestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RestErrorConsumerTest {

    /**
     * Wraps a Retrofit error response with the given status and JSON body in the HttpException
     * that Retrofit raises for calls that are not successful.
     */
    private static RestError fromHttp(int code, String body) {
        return RestErrorConsumer.getRestErrorFromThrowable(new HttpException(
                Response.error(code, ResponseBody.create(MediaType.get("application/json"), body))));
    }

    @Test
    public void turnsFailuresIntoTheCodeAndMessageTheScreensRead() {
        // A body with only an "error" key gives that text as the message.
        RestError expired = fromHttp(401, "{\"error\":\"Access token expired\"}");
        assertEquals("401", expired.getError().getCode());
        assertEquals("Access token expired", expired.getError().getMessage());

        RestError broken = fromHttp(500, "{\"message\":\"Server fault\"}");
        assertEquals("500", broken.getError().getCode());
        assertEquals("Server fault", broken.getError().getMessage());

        // When the body has both "message" and "error_description", error_description wins: "Bad
        // credentials", not "Bad form".
        RestError refused = fromHttp(400, "{\"status\":400,\"code\":\"400\",\"message\":\"Bad form\",\"error_description\":\"Bad credentials\"}");
        assertEquals("400", refused.getError().getCode());
        assertEquals("Bad credentials", refused.getError().getMessage());

        // No HTTP response at all: the code becomes "400" with a fixed text, so screens still have
        // something to show.
        RestError unreachable = RestErrorConsumer.getRestErrorFromThrowable(new ConnectException());
        assertEquals("400", unreachable.getError().getCode());
        assertEquals("we cannot connect to server.Please contact admin.", unreachable.getError().getMessage());
    }
}
