/*
 * Finishes the activity that hosts the gift fragment when run; getActivity() must still be
 * non-null at that moment.
 */
package com.velvilix.xxlc.fragment;

class GiftFinishTask implements Runnable{
    final GiftFragment fragment;
    
    GiftFinishTask(GiftFragment giftFragment){
	fragment=giftFragment;
    }
    
    @Override public void run(){
	fragment.getActivity().finish();
    }
}
