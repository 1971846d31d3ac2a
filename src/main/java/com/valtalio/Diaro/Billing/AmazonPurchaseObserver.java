package com.valtalio.Diaro.Billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.Map;

public class AmazonPurchaseObserver extends BasePurchasingObserver {

	private Activity mActivity;
	private SharedPreferences mPrefs;

	private String currentUserId = ""; // User ID we're currently setup for

	private boolean hasPurchasedPro = false; // a pro receipt was seen on any page of the purchase updates

	public AmazonPurchaseObserver(Activity activity, SharedPreferences prefs) {
		super(activity);

		Static.logError("");

		mActivity = activity;
		mPrefs = prefs;
	}

	/**
	 * This is the callback for {@link com.amazon.inapp.purchasing.PurchasingManager#initiateGetUserIdRequest}.
	 */
	@Override
	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {

		Static.logError("onGetUserIdResponse received: Response -" + getUserIdResponse);
		Static.logError("RequestId:" + getUserIdResponse.getRequestId());
		Static.logError("IdRequestStatus:" + getUserIdResponse.getUserIdRequestStatus());

		new GetUserIdAsyncTask().execute(getUserIdResponse);
	}

	private class GetUserIdAsyncTask extends AsyncTask<GetUserIdResponse, Void, Boolean> {
		@Override
		protected Boolean doInBackground(GetUserIdResponse... params) {

			Boolean success = false;
			GetUserIdResponse getUserIdResponse = params[0];

			if (getUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
				String userId = getUserIdResponse.getUserId();
				currentUserId = userId;
				success = true;
			} else {
				Static.logError("onGetUserIdResponse: Unable to get user ID.");
			}

			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (result) {
				PurchasingManager.initiatePurchaseUpdatesRequest(Offset.fromString(Offset.BEGINNING.toString()));
			}
		}
	}

	/**
	 * This is the callback for {@link com.amazon.inapp.purchasing.PurchasingManager#initiateItemDataRequest}. Unavailable SKUs indicate which (if any) provided SKUs were invalid.
	 */

	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse) {

		Static.logError("itemDataResponse: " + itemDataResponse);
		Static.logError("itemDataResponse.getItemDataRequestStatus(): " + itemDataResponse.getItemDataRequestStatus());

		new ItemDataAsyncTask().execute(itemDataResponse);
	}

	private class ItemDataAsyncTask extends AsyncTask<ItemDataResponse, Void, Void> {
		private String price;

		@Override
		protected Void doInBackground(ItemDataResponse... params) {

			ItemDataResponse itemDataResponse = params[0];

			switch (itemDataResponse.getItemDataRequestStatus()) {
				case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:

					// Skus that you can not use in an app will be returned here:
					for (String s : itemDataResponse.getUnavailableSkus()) {
						Static.logError("Unavailable SKU:" + s);

						if (s.equals("diaro_pro_version") && mActivity instanceof ActivityProVersion) {
							((ActivityProVersion) mActivity).mInAppPaymentsProblem = true;
						}
					}
				case SUCCESSFUL:

					// Get info (price) about purchasable SKUs:
					Map<String, Item> items = itemDataResponse.getItemData();

					for (String key : items.keySet()) {

						Item i = items.get(key);

						Static.logError(String.format("Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n", i.getTitle(), i.getItemType(), i.getSku(), i.getPrice(),
								i.getDescription()));

						if (i.getSku().equals("diaro_pro_version")) {
							price = i.getPrice();
						}
					}
				break;
				case FAILED:
				default:
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Updating the UI is done here on the main thread, not in background
			if (mActivity instanceof ActivityProVersion) {
				((ActivityProVersion) mActivity).updateUi();
			}

			if (price != null && mActivity instanceof ActivityProVersion) {
				((ActivityProVersion) mActivity).buttonBuyProVersion.setText(mActivity.getString(R.string.get_pro) + " - " + price);
			}
		}
	}

	/**
	 * This is the callback for {@link com.amazon.inapp.purchasing.PurchasingManager#initiatePurchaseRequest}.
	 */
	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {

		Static.logError("purchaseResponse: " + purchaseResponse);
		Static.logError("purchaseResponse.getPurchaseRequestStatus(): " + purchaseResponse.getPurchaseRequestStatus());

		new PurchaseAsyncTask().execute(purchaseResponse);
	}

	private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, Void, Boolean> {
		@Override
		protected Boolean doInBackground(PurchaseResponse... params) {

			Boolean success = false;
			PurchaseResponse purchaseResponse = params[0];

			if (!purchaseResponse.getUserId().equals(currentUserId)) {
				// Updates for different user than the one we are set up for.

				// Record current user:
				currentUserId = purchaseResponse.getUserId();

				// Initiate purchase updates from the beginning, to force a sync with the Amazon Appstore:
				PurchasingManager.initiatePurchaseUpdatesRequest(Offset.fromString(Offset.BEGINNING.toString()));
			}

			switch (purchaseResponse.getPurchaseRequestStatus()) {
				case SUCCESSFUL:
					// Successful purchase.
					// Fulfill the customer's purchase.
					Receipt receipt = purchaseResponse.getReceipt();

					switch (receipt.getItemType()) {
						case ENTITLED:
							Static.turnOnProVersion(mActivity, mPrefs);
						break;
						default:
						break;
					}

					printReceipt(purchaseResponse.getReceipt());
					success = true;
				break;
				case FAILED:
					// Purchase failed.
					Static.logError("Failed purchase for request" + purchaseResponse.getRequestId());
				break;
				case INVALID_SKU:
					// Invalid sku.
					Static.logError("Invalid Sku for request " + purchaseResponse.getRequestId());
				break;
				case ALREADY_ENTITLED:
					// Already Entitled for this sku, fulfill as normal.
					if (!Static.isProVersion(mActivity, mPrefs)) {
						Static.turnOnProVersion(mActivity, mPrefs);
					}
					success = true;
				break;
				default:
			}

			return success;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);

			// Updating the UI is done here on the main thread, not in background
			if (success && mActivity instanceof ActivityProVersion) {
				((ActivityProVersion) mActivity).updateUi();
			}
		}
	}

	/**
	 * This is the callback for {@link com.amazon.inapp.purchasing.PurchasingManager#initiatePurchaseUpdatesRequest}.
	 */
	@Override
	public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {

		Static.logError("onPurchaseUpdatesReceived received: Response -" + purchaseUpdatesResponse);
		Static.logError("PurchaseUpdatesRequestStatus:" + purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus());
		Static.logError("RequestID:" + purchaseUpdatesResponse.getRequestId());

		new PurchaseUpdatesAsyncTask().execute(purchaseUpdatesResponse);
	}

	private class PurchaseUpdatesAsyncTask extends AsyncTask<PurchaseUpdatesResponse, Void, Boolean> {
		private boolean lastPage = false;

		@Override
		protected Boolean doInBackground(PurchaseUpdatesResponse... params) {

			PurchaseUpdatesResponse purchaseUpdatesResponse = params[0];
			Boolean success = false;

			if (!purchaseUpdatesResponse.getUserId().equals(currentUserId)) {
				// Updates for different user than the one we are currently set up for.
				return success;
			}

			for (String sku : purchaseUpdatesResponse.getRevokedSkus()) {
				Static.logError("Revoked Sku:" + sku);
			}

			switch (purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus()) {
				case SUCCESSFUL:
					// Process receipts
					for (Receipt receipt : purchaseUpdatesResponse.getReceipts()) {

						String sku = receipt.getSku();

						switch (receipt.getItemType()) {
							case ENTITLED:
								if (sku.equals("diaro_pro_version")) {
									hasPurchasedPro = true;
									// Activate pro version:
									if (!Static.isProVersion(mActivity, mPrefs)) {
										Static.turnOnProVersion(mActivity, mPrefs);
									}
								}
							break;
							default:
							break;
						}
						printReceipt(receipt);
					}
					// If there are more purchase updates, initiate another sync:
					Offset newOffset = purchaseUpdatesResponse.getOffset();
					lastPage = !purchaseUpdatesResponse.isMore();
					if (purchaseUpdatesResponse.isMore()) {
						Static.logError("Initiating Another Purchase Updates with offset: " + newOffset.toString());
						PurchasingManager.initiatePurchaseUpdatesRequest(newOffset);
					}
					success = true;
				break;
				case FAILED:
					// There was a failure getting purchase updates from the service.
				break;
				default:
			}

			return success;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);

			// Turn off pro version if no pro purchase was found on any page of a successful answer
			if (success && lastPage && Static.isProVersion(mActivity, mPrefs) && !hasPurchasedPro) {
				Static.turnOffProVersion(mActivity, mPrefs);
			}

			// Updating the UI is done here on the main thread, not in background
			if (success && mActivity instanceof ActivityProVersion) {
				((ActivityProVersion) mActivity).updateUi();
			}
		}
	}

	private void printReceipt(Receipt receipt) {
		Static.logError(String.format("Receipt: ItemType: %s Sku: %s SubscriptionPeriod: %s", receipt.getItemType(), receipt.getSku(), receipt.getSubscriptionPeriod()));
	}
}
