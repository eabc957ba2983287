/*
 * Groups two button settings: a Subscribe_ under subscribe and a Reward under reward.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Buttons {

    @b_2("subscribe")
    public Subscribe_ subscribe;
    @b_2("reward")
    public Reward reward;

}
