package repository;

import datasource.RequestDataSource;

/** The payment screens' repository: the data source their requests' answers are written into. */
public class RequestRepository {
    public final RequestDataSource dataSource;
    /** The payment form's calls' answers. */
    public final api.PaymentApi api = new api.PaymentApi();

    public RequestRepository(RequestDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
