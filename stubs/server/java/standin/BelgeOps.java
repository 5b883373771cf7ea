/* Stand-in server (see StandInServer): the operations of jobs 9-18: delivery notes, material slips, transfers, PDFs and reports. */
package standin;

class BelgeOps {

    static void register(StandInServer s) {
    }
}
