/*
 * Lets an auction's stored responses be processed on whatever thread runs this task, by passing
 * the auction its own responses.
 */
package app.bid.task;

import com.velsavan.ad.model.bo.BidInstanceGroup;

public class BidTask implements Runnable {

	public final BidInstanceGroup.BidAuction group;

	public BidTask(BidInstanceGroup.BidAuction group) {
		this.group = group;
	}

    @Override
    public void run() {
    	group.dealWithResponses(group.responses);
    }
    
}
