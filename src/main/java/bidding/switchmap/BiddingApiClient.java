/*
 * Carries four bidding requests (bidder creation, auction creation, auction start and winner
 * notification) over one Thrift protocol and returns each typed reply. Each public call fills a
 * generated args struct, then calls sendBase, which numbers the message with seqid and flushes it.
 * It then calls receiveBase, which turns an exception reply or a mismatched number into a
 * TApplicationException and otherwise fills the result struct. Finally it returns the success
 * value or throws when none was set. Every call must run sendBase before receiveBase, because the
 * reply is checked against the seqid the send just assigned.
 */
package bidding.switchmap;

import com.facebook.biddingkit.gen.AuctionData;
import com.facebook.biddingkit.gen.BidderData;
import com.facebook.biddingkit.gen.BiddingApi$createAuction_args;
import com.facebook.biddingkit.gen.BiddingApi$createAuction_result;
import com.facebook.biddingkit.gen.BiddingApi$createFacebookBidder_args;
import com.facebook.biddingkit.gen.BiddingApi$createFacebookBidder_result;
import com.facebook.biddingkit.gen.BiddingApi$notifyDisplayWinner_args;
import com.facebook.biddingkit.gen.BiddingApi$notifyDisplayWinner_result;
import com.facebook.biddingkit.gen.BiddingApi$startAuction_args;
import com.facebook.biddingkit.gen.BiddingApi$startAuction_result;
import com.facebook.biddingkit.gen.Context;
import com.facebook.biddingkit.gen.WaterfallData;
import com.facebook.biddingkit.gen.WaterfallEntryData;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

/**
 * Client for one bidding call. The call sends a request and then reads its reply on the same
 * protocol, and the reply is matched against seqid; reading the reply closes the connection.
 */
public class BiddingApiClient {
    /**
     * The constructor sets both protocol fields to the same object, so a request and its reply
     * travel on one connection.
     */
    public TProtocol inputProtocol;
    public TProtocol outputProtocol;
    /**
     * Starts at 0 and sendBase increments it before writing, so the first request carries 1 and
     * its reply must also carry 1.
     */
    public int seqid;

    public BiddingApiClient(TProtocol iprot) {
        this.inputProtocol = iprot;
        this.outputProtocol = iprot;
    }

    public final void sendBase(String methodName, TBase args, byte type) throws TException {
        try {
            // Type byte 1 marks a call message, and the pre-increment stores the new number so
            // receiveBase can compare against it.
            this.outputProtocol.writeMessageBegin(new TMessage(methodName, type, ++this.seqid));
            args.write(this.outputProtocol);
            this.outputProtocol.writeMessageEnd();
            // Without the flush, buffered request bytes might not leave before the client blocks
            // reading the reply.
            this.outputProtocol.getTransport().flush();
        } catch (Throwable th) {
            // rethrow lets checked exceptions such as TException pass through unchanged.
            throw rethrow(th);
        }
    }

    public void receiveBase(TBase result, String methodName) throws TException {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            // Type 3 is Thrift's exception message; its body is read and the message ended before
            // throwing, so the stream stops at a message boundary.
            if (msg.type == (byte) 3) {
                TApplicationException x = new TApplicationException();
                x.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid) {
                throw new TApplicationException(4, String.format("%s failed: out of sequence response: expected %d but got %d", new Object[]{methodName, Integer.valueOf(this.seqid), Integer.valueOf(msg.seqid)}));
            } else {
                result.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        } finally {
            // A client serves one call: its connection closes with the reply.
            this.inputProtocol.getTransport().close();
        }
    }

    public int createFacebookBidder(BidderData bidder) throws TException {
        BiddingApi$createFacebookBidder_args args = new BiddingApi$createFacebookBidder_args();
        args.bidderData = bidder;
        sendBase("createFacebookBidder", args, (byte) 1);
        BiddingApi$createFacebookBidder_result result = new BiddingApi$createFacebookBidder_result();
        receiveBase(result, "createFacebookBidder");
        // An unset success field means the server replied without a value, reported with Thrift's
        // missing-result code 5.
        if (result.isSetSuccess()) {
            return result.success;
        }
        throw new TApplicationException(5, "createFacebookBidder failed: unknown result");
    }

    public int createAuction(AuctionData auction) throws TException {
        BiddingApi$createAuction_args args = new BiddingApi$createAuction_args();
        args.auctionData = auction;
        sendBase("createAuction", args, (byte) 1);
        BiddingApi$createAuction_result result = new BiddingApi$createAuction_result();
        receiveBase(result, "createAuction");
        if (result.isSetSuccess()) {
            return result.success;
        }
        throw new TApplicationException(5, "createAuction failed: unknown result");
    }

    public int notifyDisplayWinner(int auctionId, String impressionCode, WaterfallEntryData winner) throws TException {
        BiddingApi$notifyDisplayWinner_args args = new BiddingApi$notifyDisplayWinner_args();
        args.auctionId = auctionId;
        // An int field can't show by its value whether it was assigned, so the struct's isset flag
        // is set by hand.
        args.setAuctionIdIsSet(true);
        // The impression code travels in the args field named segment.
        args.segment = impressionCode;
        args.winnerEntry = winner;
        sendBase("notifyDisplayWinner", args, (byte) 1);
        BiddingApi$notifyDisplayWinner_result result = new BiddingApi$notifyDisplayWinner_result();
        receiveBase(result, "notifyDisplayWinner");
        if (result.isSetSuccess()) {
            return result.success;
        }
        throw new TApplicationException(5, "notifyDisplayWinner failed: unknown result");
    }

    public WaterfallData startAuction(int auctionId, WaterfallData waterfall, Context context) throws TException {
        BiddingApi$startAuction_args args = new BiddingApi$startAuction_args();
        args.auctionId = auctionId;
        args.setAuctionIdIsSet(true);
        args.waterfall = waterfall;
        args.context = context;
        sendBase("startAuction", args, (byte) 1);
        BiddingApi$startAuction_result result = new BiddingApi$startAuction_result();
        receiveBase(result, "startAuction");
        if (result.isSetSuccess()) {
            return result.success;
        }
        throw new TApplicationException(5, "startAuction failed: unknown result");
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast lets any throwable leave as T without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(th) so the compiler sees
        // that the path ends.
        throw (T) th;
    }
}
