package com.velvilix.xxlc.fragment;

/**
 * Does nothing once the fragment has no activity, for example after it has been detached.
 */
class RedPacketsFinishTask implements Runnable{
    final RedPacketsFragment fragment;
    
    RedPacketsFinishTask(RedPacketsFragment redPacketsFragment){
	fragment=redPacketsFragment;
    }
    
    @Override public void run(){
	// Closes the red packet screen after "use" has switched the main tabs to the products.
	if (fragment.getActivity() != null)
	    fragment.getActivity().finish();
    }
}
