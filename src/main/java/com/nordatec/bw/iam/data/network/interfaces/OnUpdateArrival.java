/*
 * Single-method callback that receives one boolean telling whether an update was found.
 */
package com.nordatec.bw.iam.data.network.interfaces;

public interface OnUpdateArrival{
     void updateFound(boolean update);
}
