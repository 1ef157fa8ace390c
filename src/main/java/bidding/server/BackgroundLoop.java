/*
 * Hands its thread to the singleton ApiServer's server, whose serve call blocks the thread.
 */
package bidding.server;

/**
 * Thread body of the callback server: serves the engine's calls until the server stops.
 */
public class BackgroundLoop implements Runnable {

    @Override
    public void run() {
        // serve does not return while the server runs, so this thread stays busy until then.
        ApiServer.getInstance().server.serve();
    }
}
