/*
 * Capability interface for reading and replacing a player's attached rank.
 */
package com.yourname.narutoranks.capability;

import com.yourname.narutoranks.RankManager;

public interface IRankCapability {
    RankManager.Rank getRank();
    void setRank(RankManager.Rank rank);
}
