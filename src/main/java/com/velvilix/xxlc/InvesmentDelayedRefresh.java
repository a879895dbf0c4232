/*
 * Runnable that asks the investment activity, reached through the wallet receiver, to reload its
 * ware detail with argument 0.
 */
package com.velvilix.xxlc;

class InvesmentDelayedRefresh implements Runnable {
    final InvesmentWalletReceiver receiver;

    InvesmentDelayedRefresh(InvesmentWalletReceiver walletReceiver) {
        this.receiver = walletReceiver;
    }

    @Override
    public void run() {
        this.receiver.activity.loadWareDetail(0);
    }
}
