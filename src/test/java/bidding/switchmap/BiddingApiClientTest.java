/*
 * Tests how BiddingApiClient checks the Thrift reply to createAuction. clientAnswering writes a
 * complete reply message into an in-memory transport and makes it the client's input protocol.
 * Requests go to a separate buffer, so the call runs without any server. The single test then
 * feeds one matching reply and three that must be refused, and checks the TApplicationException
 * type each one raises.
 */
package bidding.switchmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.facebook.biddingkit.gen.AuctionData;
import com.facebook.biddingkit.gen.BiddingApi$createAuction_result;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class BiddingApiClientTest {

    /** A client whose requests go to a buffer and whose reply is the given message. */
    private static BiddingApiClient clientAnswering(byte type, int seqid, TSerializable body) throws Exception {
        // The reply is written in full before the call, so the client reads it back as if it came
        // from a server.
        TBinaryProtocol replies = new TBinaryProtocol(new TMemoryBuffer(256));
        replies.writeMessageBegin(new TMessage("createAuction", type, seqid));
        body.write(replies);
        replies.writeMessageEnd();
        BiddingApiClient client = new BiddingApiClient(new TBinaryProtocol(new TMemoryBuffer(256)));
        // Replacing the input protocol separates replies from the buffer that takes the outgoing
        // request.
        client.inputProtocol = replies;
        return client;
    }

    /**
     * Returns the type of the TApplicationException that createAuction throws. A reply that is
     * accepted instead fails the test.
     */
    private static int failure(BiddingApiClient client) throws Exception {
        try {
            client.createAuction(new AuctionData());
        } catch (TApplicationException e) {
            return e.getType();
        }
        fail("no exception");
        return -1;
    }

    /** A reply is taken only for the call it answers and only with a result in it. */
    @Test
    public void repliesThatDoNotAnswerTheCallFail() throws Exception {
        BiddingApi$createAuction_result result = new BiddingApi$createAuction_result();
        result.success = 4;
        // Bit 1 marks `success` as set. The result with no bits set below is read as carrying no
        // result.
        result.__isset_bitfield = 1;
        // Sequence id 1 with a set result is taken, and createAuction returns its value 4.
        assertEquals(4, clientAnswering(TMessageType.REPLY, 1, result).createAuction(new AuctionData()));

        // The same result under sequence id 2 does not answer this call and is refused as a bad
        // sequence id.
        assertEquals(TApplicationException.BAD_SEQUENCE_ID, failure(clientAnswering(TMessageType.REPLY, 2, result)));
        assertEquals(TApplicationException.MISSING_RESULT,
                failure(clientAnswering(TMessageType.REPLY, 1, new BiddingApi$createAuction_result())));
        // An EXCEPTION message is thrown as the TApplicationException it carries, keeping its
        // type.
        assertEquals(TApplicationException.INTERNAL_ERROR, failure(clientAnswering(TMessageType.EXCEPTION, 1,
                new TApplicationException(TApplicationException.INTERNAL_ERROR, "engine failed"))));
    }

}
