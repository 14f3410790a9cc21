// Stand-in for the clinic's server: a small HTTP server on 127.0.0.1 keeping its data in memory.
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's server, on 127.0.0.1 only. Its data lives in memory, seeded from
 * stub-data.json. Each area of the API is one class registering its paths on the router; a later
 * area adds its class to the list in start().
 */
public class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private StubServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Starts on the port (0 = any free port) with a freshly seeded store. */
    public static StubServer start(int port) throws IOException {
        Store store = Store.load();
        Router router = new Router(store);
        new AuthApi(store).register(router);
        new UserApi(store).register(router);
        new WorkApi(store).register(router);
        new AlbumApi(store).register(router);
        new UploadApi(store).register(router);
        new PayApi(store).register(router); // before DeskApi: it shares the pay paths and passes on visits
        new OrderApi(store).register(router);
        new ScreeningApi(store).register(router);
        new ConfigApi(store).register(router);
        new RecordApi(store).register(router); // before SurveyApi: its for_treatment also reads the "treatments" table
        new HistoryApi(store).register(router);
        new DictApi(store).register(router);
        new SurgeryApi(store).register(router);
        new ReportApi(store).register(router);
        new AppointApi(store).register(router);
        new DeskApi(store).register(router);
        new PatientApi(store).register(router);
        new SurveyApi(store).register(router);
        new StubApi(store).register(router);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", router);
        new AlbumApi(store).seedPictures("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
        server.start();
        return new StubServer(server, executor, store);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The data the server holds (tests read SMS codes and rows from it). */
    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs on the port of system property stub.port (default 8765) until the JVM ends. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.parseInt(System.getProperty("stub.port", "8765")));
        NidekDevice.startAll();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[stub] server on http://127.0.0.1:" + s.port() + "/");
        new CountDownLatch(1).await();
    }
}
