// Stand-in for the SMS billing SDK: the channel a payment went through.
package com.egameplug;

public class EgameFeeChannel {
}
