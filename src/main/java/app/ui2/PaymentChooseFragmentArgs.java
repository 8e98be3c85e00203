/*
 * Argument holder for the payment choice screen, keeping six values in a map: the expired, paid
 * and sales page flags plus the response, user id and app id strings. Equality checks each key in
 * turn, first whether both sides hold it and then its value. The hash and text forms read all six
 * getters.
 */
package app.ui2;

import java.util.HashMap;

/**
 * Args for navigating to PaymentChooseFragment.
 */
public class PaymentChooseFragmentArgs
{
    public final HashMap arguments = new HashMap();

    /**
     * The value is unboxed, so a missing or null entry throws NullPointerException; the same holds
     * for isPaid and isFromSalesPage.
     */
    public boolean isExpired()
    {
        return (boolean)arguments.get("expired");
    }

    public boolean isPaid()
    {
        return (boolean)arguments.get("paid");
    }

    @SuppressWarnings("unchecked")
    public String getResponse()
    {
        return (String)arguments.get("response");
    }

    @SuppressWarnings("unchecked")
    public String getUserId()
    {
        return (String)arguments.get("user_id");
    }

    @SuppressWarnings("unchecked")
    public String getAppId()
    {
        return (String)arguments.get("app_id");
    }

    public boolean isFromSalesPage()
    {
        return (boolean)arguments.get("is_from_sales_page");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || PaymentChooseFragmentArgs.class != object.getClass())
        {
            return false;
        }
        PaymentChooseFragmentArgs that = (PaymentChooseFragmentArgs) object;
        if (arguments.containsKey("expired") != that.arguments.containsKey("expired"))
        {
            return false;
        }
        if (isExpired() != that.isExpired())
        {
            return false;
        }
        if (arguments.containsKey("paid") != that.arguments.containsKey("paid"))
        {
            return false;
        }
        if (isPaid() != that.isPaid())
        {
            return false;
        }
        // Presence is checked before the value, so an explicit null response and a missing
        // response key count as different.
        if (arguments.containsKey("response") != that.arguments.containsKey("response"))
        {
            return false;
        }
        if (getResponse() != null ? !getResponse().equals(that.getResponse()) : that.getResponse()
                != null)
        {
            return false;
        }
        if (arguments.containsKey("user_id") != that.arguments.containsKey("user_id"))
        {
            return false;
        }
        if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null)
        {
            return false;
        }
        if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id"))
        {
            return false;
        }
        if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null)
        {
            return false;
        }
        if (arguments.containsKey("is_from_sales_page") != that.arguments.containsKey("is_from_sales_page"))
        {
            return false;
        }
        if (isFromSalesPage() != that.isFromSalesPage())
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // With every flag false and every string null, the hash is 887503681: each of the six
        // steps multiplies by 31 and adds 0, giving 31 to the sixth power.
        int result = 1;
        // Each true flag adds 1 at its step, weighted by the multiplications by 31 still to come.
        result = 31 * result + (isExpired() ? 1 : 0);
        result = 31 * result + (isPaid() ? 1 : 0);
        result = 31 * result + (getResponse() != null ? getResponse().hashCode() : 0);
        result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        result = 31 * result + (isFromSalesPage() ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // The labels use camelCase, unlike the snake_case map keys.
        return "PaymentChooseFragmentArgs{"
                + "expired=" + isExpired()
                + ", paid=" + isPaid()
                + ", response=" + getResponse()
                + ", userId=" + getUserId()
                + ", appId=" + getAppId()
                + ", isFromSalesPage=" + isFromSalesPage()
                + "}";
    }
}
