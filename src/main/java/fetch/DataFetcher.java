package fetch;

import callback.ResourceCallback;
import request.FetchRequest;

import java.io.File;

/**
 * A source of cached data: the data's class, a load that reports to a callback and the cache file
 * for a request.
 */
public interface DataFetcher {
    Class getDataClass();

    void loadData(FetchRequest fetchRequest, ResourceCallback callback);

    File getCacheFile(FetchRequest fetchRequest);
}
