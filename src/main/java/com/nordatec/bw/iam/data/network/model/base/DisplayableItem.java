/*
 * Marker interface with no methods; implementing it adds a shared type and no behavior.
 */
package com.nordatec.bw.iam.data.network.model.base;

public interface DisplayableItem {
}
