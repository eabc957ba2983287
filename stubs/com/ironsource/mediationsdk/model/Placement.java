// Stand-in for com.ironsource.mediationsdk.model.Placement (ironSource LevelPlay SDK).
package com.ironsource.mediationsdk.model;

public class Placement {
}
