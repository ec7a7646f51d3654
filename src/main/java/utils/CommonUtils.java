package utils;

import java.util.ArrayList;
import java.util.List;

import com.drarivia.sdk.general.logger.EventLogger;

import network.ApiRequest;

/** Small builders the payment screens share: an event's parameter list and a request with one id. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The event's own parameters (the first and second name and value), in a new list; params, the
     * event's common parameters, are logged beside it and stay as they are.
     */
    public static ArrayList<EventLogger.Param> addParamAndCreateList(String name1, String value1, List<EventLogger.Param> params,
                                                                    String name2, String value2) {
        ArrayList<EventLogger.Param> list = new ArrayList<>();
        list.add(new EventLogger.Param(name1, value1));
        list.add(new EventLogger.Param(name2, value2));
        return list;
    }

    /** A request to path (method as ApiRequest takes it) with one id parameter under key. */
    public static ApiRequest newLongParamRequest(String path, int method, long value, String key) {
        ApiRequest request = new ApiRequest(path, method);
        request.putLong(value, key);
        return request;
    }
}
