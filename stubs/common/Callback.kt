// Stands for an Ads SDK callback marker interface with no members that felica.FelicaCardReader implements.
package common

interface Callback
