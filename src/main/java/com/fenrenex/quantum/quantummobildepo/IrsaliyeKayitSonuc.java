/*
 * Mutable result holder; its fields start as false, empty text and zero until set.
 */
package com.fenrenex.quantum.quantummobildepo;

public class IrsaliyeKayitSonuc {
    public boolean basarili=false;
    public String mesaj="";
    public int fisId=0;
    public String belgeNo="";
}
